package sdk.core.scale.config;

/**
 * Holds the Wi-Fi configuration waiting to be handed to the next scale; null when there is none.
 */
public class WifiConfigManager {
    private static final WifiConfigManager INSTANCE = new WifiConfigManager();
    private WifiConfig wifiConfig;

    public static WifiConfigManager getInstance() {
        return INSTANCE;
    }

    public WifiConfig getWifiConfig() {
        return wifiConfig;
    }

    public void setWifiConfig(WifiConfig wifiConfig) {
        this.wifiConfig = wifiConfig;
    }
}
