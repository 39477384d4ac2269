package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Sport data to send to the band (command 2020). WristCommander hands it to the band's command service as a
 * Parcelable extra; the settings it carries are added by the screens that fill it in.
 */
public class WristSport implements Parcelable {

    public WristSport() {
    }

    protected WristSport(Parcel in) {
    }

    public static final Creator<WristSport> CREATOR = new Creator<WristSport>() {
        @Override
        public WristSport createFromParcel(Parcel in) {
            return new WristSport(in);
        }

        @Override
        public WristSport[] newArray(int size) {
            return new WristSport[size];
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
