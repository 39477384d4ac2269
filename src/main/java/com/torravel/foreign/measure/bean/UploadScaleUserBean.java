package com.torravel.foreign.measure.bean;

/**
 * A Wi-Fi scale's user as the app uploads it (scale_user_json): the scale's MAC, the app user, the
 * slot index and key the scale knows the user by, and the user's measuring method.
 */
public class UploadScaleUserBean {
    private int key;
    private int index;
    private String user_id;
    private String mac;
    private int method;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }
}
