package com.dravanex.qnble.scanner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device seen while scanning: its advertised name, MAC address, signal strength and the raw
 * advertisement. Parcelable, as scan results travel in broadcasts.
 */
public class ScanResult implements Parcelable {
    private final String name;
    private final String mac;
    private final int rssi;
    private final byte[] scanRecord;

    public ScanResult(String name, String mac, int rssi, byte[] scanRecord) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    protected ScanResult(Parcel in) {
        name = in.readString();
        mac = in.readString();
        rssi = in.readInt();
        scanRecord = in.createByteArray();
    }

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>() {
        @Override
        public ScanResult createFromParcel(Parcel in) {
            return new ScanResult(in);
        }

        @Override
        public ScanResult[] newArray(int size) {
            return new ScanResult[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * "KitchenScale" for a kitchen scale's advertisement (over 16 bytes, bytes 2-3 7A 5F, as
     * BleUtils tells it), else the advertised name.
     */
    public String getDeviceType() {
        if (scanRecord != null && scanRecord.length > 16 && (scanRecord[2] & 0xFF) == 0x7A && (scanRecord[3] & 0xFF) == 0x5F) {
            return "KitchenScale";
        }
        return name;
    }

    public ScanRecord getScanRecord() {
        return new ScanRecord(scanRecord);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mac);
        dest.writeInt(rssi);
        dest.writeByteArray(scanRecord);
    }

    @Override
    public String toString() {
        return "ScanResult{name='" + name + "', mac='" + mac + "', rssi=" + rssi + '}';
    }
}
