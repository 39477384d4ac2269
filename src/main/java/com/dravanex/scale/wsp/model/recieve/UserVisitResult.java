package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WSP scale's answer to a user visit, sent on to the app in a broadcast. Its fields are filled by the WSP protocol layer, which is not part of this code, so
 * none is read here yet.
 */
public class UserVisitResult implements Parcelable {

    public UserVisitResult() {
    }

    protected UserVisitResult(Parcel in) {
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
    }
}
