package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WSP scale's answer to deleting chosen users (its 0x25 frame), sent on to the app in a broadcast: the
 * slot indexes it freed.
 */
public class UserDefinedDeleteResult implements Parcelable {
    private int[] indexes;

    public UserDefinedDeleteResult(int[] indexes) {
        this.indexes = indexes;
    }

    protected UserDefinedDeleteResult(Parcel in) {
        indexes = in.createIntArray();
    }

    public int[] getIndexes() {
        return indexes;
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
        dest.writeIntArray(indexes);
    }
}
