package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user the band records for (command 2001); the sport data decoder stamps each day's data with
 * the user's id.
 */
public class WristBleUser implements Parcelable {

    private final String userId;

    public WristBleUser(String userId) {
        this.userId = userId;
    }

    protected WristBleUser(Parcel in) {
        userId = in.readString();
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
    public String runcoboOruncobo00o() {
        return userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
    }
}
