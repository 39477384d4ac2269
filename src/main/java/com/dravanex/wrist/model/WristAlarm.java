package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An alarm to set on the band (command 2005). WristCommander hands it to the band's command service as a
 * Parcelable extra; the settings it carries are added by the screens that fill it in.
 */
public class WristAlarm implements Parcelable {

    public WristAlarm() {
    }

    protected WristAlarm(Parcel in) {
    }

    public static final Creator<WristAlarm> CREATOR = new Creator<WristAlarm>() {
        @Override
        public WristAlarm createFromParcel(Parcel in) {
            return new WristAlarm(in);
        }

        @Override
        public WristAlarm[] newArray(int size) {
            return new WristAlarm[size];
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
