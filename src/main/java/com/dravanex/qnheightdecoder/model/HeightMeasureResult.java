package com.dravanex.qnheightdecoder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One height reading as the decoders report it: the meter and user it belongs to, the time, the
 * height, the meter's temperature and the unit label ("cm", "ft" or "inch").
 */
public class HeightMeasureResult implements Parcelable {

    private String mac;
    private String name;
    private String userId;
    private Date measureTime;
    private double height;
    private double temperature;
    private String unit;

    public HeightMeasureResult() {
    }

    protected HeightMeasureResult(Parcel in) {
        mac = in.readString();
        name = in.readString();
        userId = in.readString();
        long time = in.readLong();
        measureTime = time == -1 ? null : new Date(time);
        height = in.readDouble();
        temperature = in.readDouble();
        unit = in.readString();
    }

    public static final Creator<HeightMeasureResult> CREATOR = new Creator<HeightMeasureResult>() {
        @Override
        public HeightMeasureResult createFromParcel(Parcel in) {
            return new HeightMeasureResult(in);
        }

        @Override
        public HeightMeasureResult[] newArray(int size) {
            return new HeightMeasureResult[size];
        }
    };

    /** Sets the meter's Bluetooth address. */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /** Sets the meter's name. */
    public void setName(String name) {
        this.name = name;
    }

    /** Sets the measured user's id. */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Sets the time of the reading. */
    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    /** Sets the height. */
    public void setHeight(double height) {
        this.height = height;
    }

    /** Sets the meter's temperature in degrees. */
    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    /** Sets the unit label. */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** The meter's Bluetooth address. */
    public String getMac() {
        return mac;
    }

    /** The measured user's id. */
    public String getUserId() {
        return userId;
    }

    /** The height. */
    public double getHeight() {
        return height;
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
        dest.writeLong(measureTime == null ? -1 : measureTime.getTime());
        dest.writeDouble(height);
        dest.writeDouble(temperature);
        dest.writeString(unit);
    }

    @Override
    public String toString() {
        return "HeightMeasureResult{mac='" + mac + "', userId='" + userId + "', height=" + height
                + ", temperature=" + temperature + ", unit='" + unit + "', measureTime=" + measureTime + '}';
    }
}
