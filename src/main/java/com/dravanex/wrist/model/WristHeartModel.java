package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The heart-rate monitoring mode and interval to set on the band (command 2018). WristCommander hands it to the band's command service as a
 * Parcelable extra; the settings it carries are added by the screens that fill it in.
 */
public class WristHeartModel implements Parcelable {

    public WristHeartModel() {
    }

    protected WristHeartModel(Parcel in) {
    }

    public static final Creator<WristHeartModel> CREATOR = new Creator<WristHeartModel>() {
        @Override
        public WristHeartModel createFromParcel(Parcel in) {
            return new WristHeartModel(in);
        }

        @Override
        public WristHeartModel[] newArray(int size) {
            return new WristHeartModel[size];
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
