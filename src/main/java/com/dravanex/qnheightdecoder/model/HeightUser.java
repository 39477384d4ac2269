package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The height meter to connect to and the person measured on it. The device type is one of
 * HeightConstants.MODE_*: 2 (dual mode) is the Wi-Fi capable meter.
 */
public class HeightUser implements Parcelable {

    private final String mac;
    private final String name;
    private final String userId;
    private final int deviceType;

    public HeightUser(String mac, String name, String userId, int deviceType) {
        this.mac = mac;
        this.name = name;
        this.userId = userId;
        this.deviceType = deviceType;
    }

    protected HeightUser(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readInt());
    }

    public static final Creator<HeightUser> CREATOR = new Creator<HeightUser>() {
        @Override
        public HeightUser createFromParcel(Parcel in) {
            return new HeightUser(in);
        }

        @Override
        public HeightUser[] newArray(int size) {
            return new HeightUser[size];
        }
    };

    /** The meter's Bluetooth address. */
    public String getMac() {
        return mac;
    }

    /** The meter's name. */
    public String getName() {
        return name;
    }

    /** The measured user's id. */
    public String getUserId() {
        return userId;
    }

    /** The meter's device type. */
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(userId);
        dest.writeInt(deviceType);
    }

    @Override
    public String toString() {
        return "HeightUser{mac='" + mac + "', name='" + name + "', userId='" + userId + "', deviceType=" + deviceType + '}';
    }
}
