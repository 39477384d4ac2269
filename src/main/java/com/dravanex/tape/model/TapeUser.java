/*
 * Holds, without change after construction, which tape to reach (by MAC, and for a bound tape also
 * by name and model) and the profile of the person being measured, and passes them between
 * components as a Parcelable. All fields are final and set once in a constructor. The Parcel
 * constructor reads them in the order writeToParcel writes them, with birthday sent as epoch
 * milliseconds or -1 for null.
 */
package com.dravanex.tape.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The girth tape to connect to and the person it measures; the person's profile is copied into
 * each measurement.
 */
public class TapeUser implements Parcelable {

    private final String mac;
    private final String name;
    private final String model;
    private final String userId;
    private final int gender;
    private final Date birthday;
    private final double height;

    public TapeUser(String mac, String userId, int gender, Date birthday, double height) {
        // Leaves name and model null; they travel through the Parcel as null strings and come back
        // null.
        this(mac, null, null, userId, gender, birthday, height);
    }

    /** A tape known by its name and internal model as well (a bound tape). */
    public TapeUser(String mac, String name, String model, String userId, int gender, Date birthday, double height) {
        this.mac = mac;
        this.name = name;
        this.model = model;
        this.userId = userId;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
    }

    /**
     * Must keep the field order of writeToParcel: three strings for the tape, then userId, gender,
     * birthday and height.
     */
    protected TapeUser(Parcel in) {
        mac = in.readString();
        name = in.readString();
        model = in.readString();
        userId = in.readString();
        gender = in.readInt();
        long time = in.readLong();
        // -1 is the null marker written in writeToParcel.
        birthday = time == -1 ? null : new Date(time);
        height = in.readDouble();
    }

    /**
     * Used by Android to rebuild the object from a Parcel.
     */
    public static final Creator<TapeUser> CREATOR = new Creator<TapeUser>() {
        @Override
        public TapeUser createFromParcel(Parcel in) {
            return new TapeUser(in);
        }

        @Override
        public TapeUser[] newArray(int size) {
            return new TapeUser[size];
        }
    };

    public String getMac() {
        return mac;
    }

    /** The tape's name. */
    public String getName() {
        return name;
    }

    /** The tape's internal model. */
    public String getModel() {
        return model;
    }

    public String getUserId() {
        return userId;
    }

    public int getGender() {
        return gender;
    }

    public Date getBirthday() {
        return birthday;
    }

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
        dest.writeString(model);
        dest.writeString(userId);
        dest.writeInt(gender);
        dest.writeLong(birthday == null ? -1 : birthday.getTime());
        dest.writeDouble(height);
    }

    @Override
    public String toString() {
        // Shows only the MAC and userId, not the profile.
        return "TapeUser{mac='" + mac + "', userId='" + userId + "'}";
    }
}
