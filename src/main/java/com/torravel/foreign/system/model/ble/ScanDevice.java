/*
 * Carries one scanned device's identity and its matched model information between screens as a
 * Parcelable. Six fields sit behind plain getters and setters. The Parcel constructor and
 * writeToParcel have to keep the same field order.
 */
package com.torravel.foreign.system.model.ble;

import android.os.Parcel;
import android.os.Parcelable;

import com.torravel.foreign.measure.model.DeviceInfoModel;

/**
 * A device found while scanning for one to bind: its MAC, the name and address it advertised,
 * its internal model and type, and the model information the app keeps for that internal model
 * (null until it is matched).
 */
public class ScanDevice implements Parcelable {
    private String mac;
    private String name;
    private String address;
    private String type;
    private String internalModel;
    private DeviceInfoModel deviceInfo;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public DeviceInfoModel getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoModel deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Leaves every field null; the setters fill them in.
     */
    public ScanDevice() {
    }

    /**
     * Reads five strings, then the device info, in exactly the order writeToParcel writes them;
     * reordering one side alone shifts values into the wrong fields.
     */
    protected ScanDevice(Parcel in) {
        mac = in.readString();
        name = in.readString();
        address = in.readString();
        type = in.readString();
        internalModel = in.readString();
        // DeviceInfoModel's class loader lets the nested object be rebuilt; a null device info
        // written by writeParcelable reads back as null.
        deviceInfo = in.readParcelable(DeviceInfoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(type);
        dest.writeString(internalModel);
        // Passes the same flags on to the nested parcelable.
        dest.writeParcelable(deviceInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so 0.
        return 0;
    }

    /**
     * The public static CREATOR is what Android uses to rebuild ScanDevice objects and arrays from
     * a Parcel.
     */
    public static final Creator<ScanDevice> CREATOR = new Creator<ScanDevice>() {
        @Override
        public ScanDevice createFromParcel(Parcel in) {
            return new ScanDevice(in);
        }

        @Override
        public ScanDevice[] newArray(int size) {
            return new ScanDevice[size];
        }
    };
}
