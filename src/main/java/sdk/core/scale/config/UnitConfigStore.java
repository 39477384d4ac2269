package sdk.core.scale.config;

import com.dravanex.scale.model.belneLio_2;

/**
 * Keeps the weight unit each scale shows, as the decoders report it.
 */
public interface UnitConfigStore {
    void save(belneLio_2 unitConfig);
}
