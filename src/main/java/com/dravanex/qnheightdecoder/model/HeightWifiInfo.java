/*
 * Holds the Wi-Fi settings sent to the meter and the index and text it reports back, and carries
 * both across a Parcel. The five-argument constructor fills only the outgoing settings; index and
 * content come later through their setters. The parcel constructor reads the fields in the order
 * writeToParcel writes them, so the two must change together.
 */
package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wi-Fi data of a dual-mode height meter, both ways: the settings sent to it (network name and
 * password, server and firmware URLs, encryption key) and the Wi-Fi information it reports (its
 * index and the decoded text).
 */
public class HeightWifiInfo implements Parcelable {

    private String wifiName;
    private String wifiPassword;
    private String serverUrl;
    private String fotaUrl;
    private String encryptKey;
    /**
     * Filled only for the reported side; stays 0, and content null, until the setters run.
     */
    private int index;
    private String content;

    public HeightWifiInfo() {
    }

    public HeightWifiInfo(String wifiName, String wifiPassword, String serverUrl, String fotaUrl, String encryptKey) {
        this.wifiName = wifiName;
        this.wifiPassword = wifiPassword;
        this.serverUrl = serverUrl;
        this.fotaUrl = fotaUrl;
        this.encryptKey = encryptKey;
    }

    protected HeightWifiInfo(Parcel in) {
        // The first five strings are read through the other constructor, so their write order must
        // match its parameter order: name, password, server, firmware URL, key.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        index = in.readInt();
        content = in.readString();
    }

    public static final Creator<HeightWifiInfo> CREATOR = new Creator<HeightWifiInfo>() {
        @Override
        public HeightWifiInfo createFromParcel(Parcel in) {
            return new HeightWifiInfo(in);
        }

        @Override
        public HeightWifiInfo[] newArray(int size) {
            return new HeightWifiInfo[size];
        }
    };

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wifiName);
        dest.writeString(wifiPassword);
        dest.writeString(serverUrl);
        dest.writeString(fotaUrl);
        dest.writeString(encryptKey);
        // Index and content come after the five settings, matching the reads that follow the
        // constructor call.
        dest.writeInt(index);
        dest.writeString(content);
    }

    @Override
    public String toString() {
        // The password and encryption key are left out of this text.
        return "HeightWifiInfo{wifiName='" + wifiName + "', serverUrl='" + serverUrl + "', fotaUrl='" + fotaUrl
                + "', index=" + index + ", content='" + content + "'}";
    }
}
