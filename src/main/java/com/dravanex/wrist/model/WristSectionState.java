package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab page of the band to show or hide (command 2016). WristCommander hands it to the band's command service as a
 * Parcelable extra; the settings it carries are added by the screens that fill it in.
 */
public class WristSectionState implements Parcelable {

    public WristSectionState() {
    }

    protected WristSectionState(Parcel in) {
    }

    public static final Creator<WristSectionState> CREATOR = new Creator<WristSectionState>() {
        @Override
        public WristSectionState createFromParcel(Parcel in) {
            return new WristSectionState(in);
        }

        @Override
        public WristSectionState[] newArray(int size) {
            return new WristSectionState[size];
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
