package sdk.core.scale.config;

import com.dravanex.scale.model.BleScaleConfig;

import scale.sdk.ble.config.BleScaleConfigHolder;

/**
 * The scale settings the decoders measure with (unit, impedance frequency, user index): the
 * configuration that BleScaleConfigHolder keeps.
 */
public class ScaleConfigManager {
    private static final ScaleConfigManager INSTANCE = new ScaleConfigManager();

    public static ScaleConfigManager getInstance() {
        return INSTANCE;
    }

    public BleScaleConfig getConfig() {
        return BleScaleConfigHolder.getInstance().getConfig();
    }
}
