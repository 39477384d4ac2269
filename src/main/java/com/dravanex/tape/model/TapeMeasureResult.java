/*
 * Carries one tape reading together with a copy of the user's profile, and passes it between
 * Android components as a Parcelable. Setters fill every field, while getters expose only the
 * unit, the length and the steady flag. The Parcel constructor and writeToParcel share one fixed
 * field order, with dates sent as epoch milliseconds (-1 for null) and booleans as 1 or 0.
 */
package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One girth reading: the length in the tape's unit (0 cm, 1 inch), whether the tape held it
 * steady, the time, and the profile of the user it was taken for.
 */
public class TapeMeasureResult implements Parcelable {

    private String userId;
    private int gender;
    private Date birthday;
    private double height;
    private Date measureTime;
    private int unit;
    private double length;
    private boolean steady;
    /** False for a length set by hand on the girth ruler rather than read from the tape. */
    private boolean fromDevice = true;

    public TapeMeasureResult() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one but not
     * the other shifts every later read.
     */
    protected TapeMeasureResult(Parcel in) {
        userId = in.readString();
        gender = in.readInt();
        birthday = readDate(in);
        height = in.readDouble();
        measureTime = readDate(in);
        unit = in.readInt();
        length = in.readDouble();
        // Any stored value other than 1 reads back as false.
        steady = in.readInt() == 1;
        fromDevice = in.readInt() == 1;
    }

    /**
     * Undoes the date encoding of writeToParcel: -1 means null and any other value is epoch
     * milliseconds, so a Date of exactly -1 ms would also come back as null.
     */
    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time == -1 ? null : new Date(time);
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel.
     */
    public static final Creator<TapeMeasureResult> CREATOR = new Creator<TapeMeasureResult>() {
        @Override
        public TapeMeasureResult createFromParcel(Parcel in) {
            return new TapeMeasureResult(in);
        }

        @Override
        public TapeMeasureResult[] newArray(int size) {
            return new TapeMeasureResult[size];
        }
    };

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public void setSteady(boolean steady) {
        this.steady = steady;
    }

    public void setFromDevice(boolean fromDevice) {
        this.fromDevice = fromDevice;
    }

    public int getUnit() {
        return unit;
    }

    public double getLength() {
        return length;
    }

    public boolean isSteady() {
        return steady;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(gender);
        // A null birthday is sent as -1, the marker readDate turns back into null.
        dest.writeLong(birthday == null ? -1 : birthday.getTime());
        dest.writeDouble(height);
        dest.writeLong(measureTime == null ? -1 : measureTime.getTime());
        dest.writeInt(unit);
        dest.writeDouble(length);
        dest.writeInt(steady ? 1 : 0);
        dest.writeInt(fromDevice ? 1 : 0);
    }

    @Override
    public String toString() {
        // Leaves out gender, birthday, height and fromDevice.
        return "TapeMeasureResult{userId='" + userId + "', unit=" + unit + ", length=" + length
                + ", steady=" + steady + ", measureTime=" + measureTime + '}';
    }
}
