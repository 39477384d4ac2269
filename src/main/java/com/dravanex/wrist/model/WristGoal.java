package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The daily goal to set on the band (command 2007). WristCommander hands it to the band's command service as a
 * Parcelable extra; the settings it carries are added by the screens that fill it in.
 */
public class WristGoal implements Parcelable {

    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
    }

    public static final Creator<WristGoal> CREATOR = new Creator<WristGoal>() {
        @Override
        public WristGoal createFromParcel(Parcel in) {
            return new WristGoal(in);
        }

        @Override
        public WristGoal[] newArray(int size) {
            return new WristGoal[size];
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
