package com.dravanex.scale.wsp.model.recieve;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WSP scale's answer to a user registration (its 0x21 frame), sent on to the app in a broadcast: whether
 * it took the user, and the slot index and key it keeps the user under.
 */
public class UserRegisterResult implements Parcelable {
    private boolean success;
    private int index;
    private int key;

    public UserRegisterResult(boolean success, int index, int key) {
        this.success = success;
        this.index = index;
        this.key = key;
    }

    protected UserRegisterResult(Parcel in) {
        success = in.readInt() != 0;
        index = in.readInt();
        key = in.readInt();
    }

    public boolean isSuccess() {
        return success;
    }

    public int getIndex() {
        return index;
    }

    public int getKey() {
        return key;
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
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(index);
        dest.writeInt(key);
    }
}
