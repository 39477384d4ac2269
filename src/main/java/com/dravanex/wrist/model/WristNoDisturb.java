package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The do-not-disturb period to set on the band (command 2015). WristCommander hands it to the band's command service as a
 * Parcelable extra; the settings it carries are added by the screens that fill it in.
 */
public class WristNoDisturb implements Parcelable {

    public WristNoDisturb() {
    }

    protected WristNoDisturb(Parcel in) {
    }

    public static final Creator<WristNoDisturb> CREATOR = new Creator<WristNoDisturb>() {
        @Override
        public WristNoDisturb createFromParcel(Parcel in) {
            return new WristNoDisturb(in);
        }

        @Override
        public WristNoDisturb[] newArray(int size) {
            return new WristNoDisturb[size];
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
