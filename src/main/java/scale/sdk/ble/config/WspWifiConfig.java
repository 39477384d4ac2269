/*
 * Mutable settings bundle for network setup: key, SSID, password, token, timeout and security
 * type. Setters return this, so a caller can build one in a single chain, for example new
 * WspWifiConfig().setSsid(s).setPassword(p).setTimeout(t).
 */
package scale.sdk.ble.config;

public class WspWifiConfig {

    // 配网秤密钥
    private String key;
    // 接入点 ssid
    private String ssid;
    // 接入点密码
    private String password;
    // 设备账号 token
    private String token;
    // 链接超时时间
    private int timeout;
    // 安全类型
    private int securityType;
    /**
     * Returns 0 when setSecurityType was never called, since an int field defaults to 0.
     */
    public int getSecurityType() {
        return securityType;
    }
    /**
     * Returns 0 when setTimeout was never called; the unit is not fixed by this class.
     */
    public int getTimeout() {
        return timeout;
    }
    /**
     * Like the other String getters, it returns null until its setter has run.
     */
    public String getKey() {
        return key;
    }
    public String getSsid() {
        return ssid;
    }
    public String getPassword() {
        return password;
    }
    public String getToken() {
        return token;
    }
    /**
     * Returns this rather than void, so the setters can be chained; each one overwrites its field
     * with no check.
     */
    public WspWifiConfig setSecurityType(int securityType) {
        this.securityType = securityType;
        return this;
    }
    public WspWifiConfig setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }
    public WspWifiConfig setKey(String key) {
        this.key = key;
        return this;
    }
    public WspWifiConfig setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }
    public WspWifiConfig setPassword(String password) {
        this.password = password;
        return this;
    }
    public WspWifiConfig setToken(String token) {
        this.token = token;
        return this;
    }
}
