/*
 * Keeps one process-wide BleScaleConfig inside a singleton that a nested Holder class creates on
 * first use. getConfig never returns null because it falls back to a default config.
 */
package scale.sdk.ble.config;

import com.dravanex.scale.model.BleScaleConfig;

public class BleScaleConfigHolder {

    private BleScaleConfig config;

    private BleScaleConfigHolder() {
    }

    public static BleScaleConfigHolder getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Builds a new default BleScaleConfig whenever the field is null, so after setConfig(null) the
     * next call returns a fresh default instead of null.
     */
    public BleScaleConfig getConfig() {
        if (config == null) {
            config = new BleScaleConfig();
        }
        return config;
    }

    public void setConfig(BleScaleConfig config) {
        this.config = config;
    }

    private static class Holder {
        private static BleScaleConfigHolder INSTANCE = new BleScaleConfigHolder();
    }
}
