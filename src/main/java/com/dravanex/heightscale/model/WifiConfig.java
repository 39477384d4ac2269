package com.dravanex.heightscale.model;

/**
 * The Wi-Fi set-up sent to a height scale: network name and password, the server and firmware
 * URLs it should use, and the key it encrypts with.
 */
public class WifiConfig {

    private final String ssid;
    private final String password;
    private final String serverUrl;
    private final String fotaUrl;
    private final String encryptKey;

    public WifiConfig(String ssid, String password, String serverUrl, String fotaUrl, String encryptKey) {
        this.ssid = ssid;
        this.password = password;
        this.serverUrl = serverUrl;
        this.fotaUrl = fotaUrl;
        this.encryptKey = encryptKey;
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

    public String getFotaUrl() {
        return fotaUrl;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
