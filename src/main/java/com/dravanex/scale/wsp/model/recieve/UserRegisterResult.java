package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WSP scale's answer to a user registration, sent on to the app in a broadcast. Its fields are filled by the WSP protocol layer, which is not part of this code, so
 * none is read here yet.
 */
public class UserRegisterResult implements Parcelable {

    public UserRegisterResult() {
    }

    protected UserRegisterResult(Parcel in) {
    }

    public static final Creator<UserRegisterResult> CREATOR = new Creator<UserRegisterResult>() {
        @Override
        public UserRegisterResult createFromParcel(Parcel in) {
            return new UserRegisterResult(in);
        }

        @Override
        public UserRegisterResult[] newArray(int size) {
            return new UserRegisterResult[size];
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
