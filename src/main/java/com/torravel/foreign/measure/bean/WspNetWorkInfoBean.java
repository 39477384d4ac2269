package com.torravel.foreign.measure.bean;

/** Where a Wi-Fi scale sends its data and looks for firmware, and the key it signs with. */
public class WspNetWorkInfoBean {
    private String serverUrl;
    private String otaUrl;
    private String secretKey;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public void setOtaUrl(String otaUrl) {
        this.otaUrl = otaUrl;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
