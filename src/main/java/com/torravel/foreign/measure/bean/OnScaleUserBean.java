package com.torravel.foreign.measure.bean;

/**
 * A user as a Wi-Fi scale keeps them: the server's id of that scale user, the app user it stands
 * for, the scale's MAC, the slot index and key the scale knows the user by, and the user's
 * measuring method.
 */
public class OnScaleUserBean {
    private String scaleUserId;
    private String userId;
    private String mac;
    private int index;
    private int key;
    private int method;

    public String getScaleUserId() {
        return scaleUserId;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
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
}
