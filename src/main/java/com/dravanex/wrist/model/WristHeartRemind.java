package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The heart-rate reminder to set on the band (command 2019). WristCommander hands it to the band's command service as a
 * Parcelable extra; the settings it carries are added by the screens that fill it in.
 */
public class WristHeartRemind implements Parcelable {

    public WristHeartRemind() {
    }

    protected WristHeartRemind(Parcel in) {
    }

    public static final Creator<WristHeartRemind> CREATOR = new Creator<WristHeartRemind>() {
        @Override
        public WristHeartRemind createFromParcel(Parcel in) {
            return new WristHeartRemind(in);
        }

        @Override
        public WristHeartRemind[] newArray(int size) {
            return new WristHeartRemind[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
