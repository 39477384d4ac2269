/*
 * Eager singleton holding the current WspWifiConfig, so one component can set network settings and
 * another can read them.
 */
package scale.sdk.ble.config;

public class WifiConfigHolder {

    private static final WifiConfigHolder INSTANCE = new WifiConfigHolder();

    private WspWifiConfig wifiConfig;

    private WifiConfigHolder() {
    }

    public static WifiConfigHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null before setWifiConfig, and it returns the stored object itself, so edits made
     * through its setters show up for every reader.
     */
    public WspWifiConfig getWifiConfig() {
        return wifiConfig;
    }

    public void setWifiConfig(WspWifiConfig wifiConfig) {
        this.wifiConfig = wifiConfig;
    }
}
