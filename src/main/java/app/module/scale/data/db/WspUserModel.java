package app.module.scale.data.db;

/**
 * A user that a Wi-Fi scale keeps (WspUserDao's table WSP_USER): the scale's MAC, the app user
 * (server id), the scale's own id of the user, the slot index and key the scale knows the user by,
 * the measuring method, and whether the user and the method are on the server yet.
 */
public class WspUserModel {
    private Long id;
    private String mac;
    private String userId;
    private String scaleUserId;
    private Integer index = 0;
    private int key;
    private int method;
    private boolean uploaded;
    private boolean methodSynced;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScaleUserId() {
        return scaleUserId;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isMethodSynced() {
        return methodSynced;
    }

    public void setMethodSynced(boolean methodSynced) {
        this.methodSynced = methodSynced;
    }
}
