package com.dravanex.scale.wsp.model.fuction;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Wi-Fi functions a WSP scale supports, carried inside BleScale. Its fields are filled by the WSP protocol layer, which is not part of this code, so
 * none is read here yet.
 */
public class NewWspSupportFunction implements Parcelable {

    public NewWspSupportFunction() {
    }

    protected NewWspSupportFunction(Parcel in) {
    }

    public static final Creator<NewWspSupportFunction> CREATOR = new Creator<NewWspSupportFunction>() {
        @Override
        public NewWspSupportFunction createFromParcel(Parcel in) {
            return new NewWspSupportFunction(in);
        }

        @Override
        public NewWspSupportFunction[] newArray(int size) {
            return new NewWspSupportFunction[size];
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
