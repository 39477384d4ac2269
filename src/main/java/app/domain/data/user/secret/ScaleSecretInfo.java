package app.domain.data.user.secret;

/**
 * The secret key a scale handed out for one user (user_id is the user's server id as text) and
 * one scale mac. ScaleSecretInfoDao stores it as a row of SCALE_SECRET_INFO.
 */
public class ScaleSecretInfo {

    private Long id;
    private String user_id;
    private String mac;
    private String secretKey;

    public ScaleSecretInfo() {
    }

    public ScaleSecretInfo(Long id, String user_id, String mac, String secretKey) {
        this.id = id;
        this.user_id = user_id;
        this.mac = mac;
        this.secretKey = secretKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
