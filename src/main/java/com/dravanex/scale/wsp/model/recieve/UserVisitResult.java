package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WSP scale's answer to a user visit (its 0x23 frame), sent on to the app in a broadcast: whether it knew
 * the user of that slot index by the key sent.
 */
public class UserVisitResult implements Parcelable {
    private boolean success;
    private int index;

    public UserVisitResult(boolean success, int index) {
        this.success = success;
        this.index = index;
    }

    protected UserVisitResult(Parcel in) {
        success = in.readInt() != 0;
        index = in.readInt();
    }

    public boolean isSuccess() {
        return success;
    }

    public int getIndex() {
        return index;
    }

    public static final Creator<UserVisitResult> CREATOR = new Creator<UserVisitResult>() {
        @Override
        public UserVisitResult createFromParcel(Parcel in) {
            return new UserVisitResult(in);
        }

        @Override
        public UserVisitResult[] newArray(int size) {
            return new UserVisitResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(index);
    }
}
