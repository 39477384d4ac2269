package com.dravanex.wrist.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The daily goal to set on the band (command 2007). WristCommander hands it to the band's command service as a
 * Parcelable extra; it carries the step goal.
 */
public class WristGoal implements Parcelable {

    private int step;

    public WristGoal() {
    }

    protected WristGoal(Parcel in) {
        step = in.readInt();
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
        dest.writeInt(step);
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
