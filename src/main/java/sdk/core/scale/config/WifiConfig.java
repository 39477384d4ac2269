/*
 * Holds the values of one Wi-Fi set-up; only the constructor sets the fields, so a change means
 * building a new WifiConfig.
 */
package sdk.core.scale.config;

/**
 * The network, servers and key a Wi-Fi capable scale is to be given once it has synced.
 */
public class WifiConfig {
    private String ssid;
    private String password;
    private String serverUrl;
    private String otaUrl;
    private String encryptionKey;
    /**
     * CommandBuilder.buildWifiConfigCommand writes a port as two bytes, high first, so only 0 to
     * 65535 keep their value: 70000 would go out as 0x11 0x70.
     */
    private int serverPort;

    public WifiConfig(String ssid, String password, String serverUrl, String otaUrl, String encryptionKey, int serverPort) {
        this.ssid = ssid;
        this.password = password;
        this.serverUrl = serverUrl;
        this.otaUrl = otaUrl;
        this.encryptionKey = encryptionKey;
        this.serverPort = serverPort;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public int getServerPort() {
        return serverPort;
    }
}
