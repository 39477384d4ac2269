package sdk.core.scale.config;

import com.dravanex.scale.model.UnitConfig;

/**
 * Keeps the weight unit each scale shows, as the decoders report it.
 */
public interface UnitConfigStore {
    void save(UnitConfig unitConfig);
}
