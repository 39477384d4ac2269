/*
 * Mutable profile of the band's user, passed between components as a Parcelable and filled through
 * its setters. The no-argument constructor leaves every field at its default (null id and
 * birthday, zero numbers); the one-argument form sets only the id. The Parcel layout is userId,
 * birthday, gender, height, weight, in that order in both directions.
 */
package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The user the band records for (command 2001): id, birthday, gender, height and weight; the sport
 * data decoder stamps each day's data with the user's id.
 */
public class WristBleUser implements Parcelable {

    private String userId;
    private Date birthday;
    private int gender;
    private int height;
    private double weight;

    public WristBleUser() {
    }

    public WristBleUser(String userId) {
        this.userId = userId;
    }

    protected WristBleUser(Parcel in) {
        userId = in.readString();
        long time = in.readLong();
        // Long.MIN_VALUE marks a null birthday, unlike the -1 used by the tape models; a Date at
        // that exact millisecond would also read back as null.
        birthday = time == Long.MIN_VALUE ? null : new Date(time);
        gender = in.readInt();
        height = in.readInt();
        // Weight is the only double in the layout, so it must be read with readDouble at this same
        // position.
        weight = in.readDouble();
    }

    public static final Creator<WristBleUser> CREATOR = new Creator<WristBleUser>() {
        @Override
        public WristBleUser createFromParcel(Parcel in) {
            return new WristBleUser(in);
        }

        @Override
        public WristBleUser[] newArray(int size) {
            return new WristBleUser[size];
        }
    };

    /** The user's id. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    /** 1 male, 0 female. */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** In cm. */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** In kg. */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // Mirrors the sentinel in the Parcel constructor.
        dest.writeLong(birthday == null ? Long.MIN_VALUE : birthday.getTime());
        dest.writeInt(gender);
        dest.writeInt(height);
        dest.writeDouble(weight);
    }
}
