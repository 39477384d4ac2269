/*
 * Carries one growth record two ways: Gson fills the annotated fields from backend JSON, and
 * Android's Parcel machinery moves the record between screens. The two parcel methods,
 * writeToParcel and the Parcel constructor, must handle the ten fields in the same order and with
 * the same types. CREATOR is the entry point Android uses to rebuild an instance from a parcel.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One growth record of a baby as the screens carry it: whose it is, the day (recordTimestamp,
 * seconds at the day's start) and moment (timestamp, seconds) it was taken, the weight in kg,
 * height and head circumference in cm, a picture, the record's id on the backend (0 until it is
 * there) and the device's mac; the JSON keys are the backend's. The baby's gender (1 boy, 0 girl)
 * goes with a fresh measurement only.
 */
public class BabyMeasureDataModel implements Parcelable {

    @SerializedName("user_id")
    private long userId;
    @SerializedName("record_timestamp")
    private long recordTimestamp;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("weight")
    private float weight;
    @SerializedName("height")
    private float height;
    @SerializedName("headline")
    private float headline;
    @SerializedName("picture")
    private String picture;
    @SerializedName("growth_record_id")
    private long growthRecordId;
    @SerializedName("mac")
    private String mac;
    private int gender;

    /**
     * Fields left unset here keep Java defaults: 0 for the numbers and null for picture and mac.
     * Gson uses this constructor when it is present, so keys missing from the JSON keep those
     * values.
     */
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format. The Parcel constructor reads the same fields in the same
        // order, so a field added or moved here must change there too. writeString also carries a
        // null picture or mac.
        dest.writeLong(userId);
        dest.writeLong(recordTimestamp);
        dest.writeLong(timestamp);
        dest.writeFloat(weight);
        dest.writeFloat(height);
        dest.writeFloat(headline);
        dest.writeString(picture);
        dest.writeLong(growthRecordId);
        dest.writeString(mac);
        dest.writeInt(gender);
    }

    /**
     * Reads back exactly what writeToParcel wrote, field by field. A Parcel has no field names, so
     * swapping two reads, such as weight and height, gives no error: each value silently lands in
     * the other field, and every read after a mismatch in type or count is shifted.
     */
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
        gender = in.readInt();
    }

    /**
     * Android finds this object by reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<BabyMeasureDataModel> CREATOR = new Creator<BabyMeasureDataModel>() {
        @Override
        public BabyMeasureDataModel createFromParcel(Parcel source) {
            return new BabyMeasureDataModel(source);
        }

        @Override
        public BabyMeasureDataModel[] newArray(int size) {
            // The array holds only nulls; Android fills it one element at a time through
            // createFromParcel.
            return new BabyMeasureDataModel[size];
        }
    };
}
