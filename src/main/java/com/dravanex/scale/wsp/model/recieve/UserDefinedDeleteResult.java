package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WSP scale's answer to deleting chosen users, sent on to the app in a broadcast. Its fields are filled by the WSP protocol layer, which is not part of this code, so
 * none is read here yet.
 */
public class UserDefinedDeleteResult implements Parcelable {

    public UserDefinedDeleteResult() {
    }

    protected UserDefinedDeleteResult(Parcel in) {
    }

    public static final Creator<UserDefinedDeleteResult> CREATOR = new Creator<UserDefinedDeleteResult>() {
        @Override
        public UserDefinedDeleteResult createFromParcel(Parcel in) {
            return new UserDefinedDeleteResult(in);
        }

        @Override
        public UserDefinedDeleteResult[] newArray(int size) {
            return new UserDefinedDeleteResult[size];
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
