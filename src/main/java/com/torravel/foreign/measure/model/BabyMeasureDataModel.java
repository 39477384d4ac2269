package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One growth record of a baby as the screens carry it: whose it is, the day (recordTimestamp,
 * seconds at the day's start) and moment (timestamp, seconds) it was taken, the weight in kg,
 * height and head circumference in cm, a picture, the record's id on the backend (0 until it is
 * there) and the device's mac.
 */
public class BabyMeasureDataModel implements Parcelable {

    private long userId;
    private long recordTimestamp;
    private long timestamp;
    private float weight;
    private float height;
    private float headline;
    private String picture;
    private long growthRecordId;
    private String mac;

    public BabyMeasureDataModel() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getHeadline() {
        return headline;
    }

    public void setHeadline(float headline) {
        this.headline = headline;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getGrowthRecordId() {
        return growthRecordId;
    }

    public void setGrowthRecordId(long growthRecordId) {
        this.growthRecordId = growthRecordId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userId);
        dest.writeLong(recordTimestamp);
        dest.writeLong(timestamp);
        dest.writeFloat(weight);
        dest.writeFloat(height);
        dest.writeFloat(headline);
        dest.writeString(picture);
        dest.writeLong(growthRecordId);
        dest.writeString(mac);
    }

    protected BabyMeasureDataModel(Parcel in) {
        userId = in.readLong();
        recordTimestamp = in.readLong();
        timestamp = in.readLong();
        weight = in.readFloat();
        height = in.readFloat();
        headline = in.readFloat();
        picture = in.readString();
        growthRecordId = in.readLong();
        mac = in.readString();
    }

    public static final Creator<BabyMeasureDataModel> CREATOR = new Creator<BabyMeasureDataModel>() {
        @Override
        public BabyMeasureDataModel createFromParcel(Parcel source) {
            return new BabyMeasureDataModel(source);
        }

        @Override
        public BabyMeasureDataModel[] newArray(int size) {
            return new BabyMeasureDataModel[size];
        }
    };
}
