package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An incoming call to show on the band (command 2003). WristCommander hands it to the band's command service as a
 * Parcelable extra; it carries the caller's number.
 */
public class WristCallPhone implements Parcelable {

    private String phone;

    public WristCallPhone() {
    }

    public WristCallPhone(String phone) {
        this.phone = phone;
    }

    protected WristCallPhone(Parcel in) {
        phone = in.readString();
    }

    public String getPhone() {
        return phone;
    }

    public static final Creator<WristCallPhone> CREATOR = new Creator<WristCallPhone>() {
        @Override
        public WristCallPhone createFromParcel(Parcel in) {
            return new WristCallPhone(in);
        }

        @Override
        public WristCallPhone[] newArray(int size) {
            return new WristCallPhone[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
    }
}
