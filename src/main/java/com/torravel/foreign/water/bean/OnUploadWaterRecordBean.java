/*
 * Carries an array of drink water record ids, named drink_water_ids in JSON through Gson, and can
 * be passed in a Parcel. The array is the only state, and it is written and read back as a string
 * array in one step.
 */
package com.torravel.foreign.water.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OnUploadWaterRecordBean implements Parcelable {

    @SerializedName("drink_water_ids")
    private String[] drinkWaterIds;


    public String[] getDrinkWaterIds() {
        return drinkWaterIds;
    }

    public void setDrinkWaterIds(String[] drinkWaterIds) {
        this.drinkWaterIds = drinkWaterIds;
    }


    public OnUploadWaterRecordBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as such and comes back as null from createStringArray.
        dest.writeStringArray(this.drinkWaterIds);
    }

    protected OnUploadWaterRecordBean(Parcel in) {
        this.drinkWaterIds = in.createStringArray();
    }

    public static final Creator<OnUploadWaterRecordBean> CREATOR = new Creator<OnUploadWaterRecordBean>() {
        @Override
        public OnUploadWaterRecordBean createFromParcel(Parcel source) {
            return new OnUploadWaterRecordBean(source);
        }

        @Override
        public OnUploadWaterRecordBean[] newArray(int size) {
            return new OnUploadWaterRecordBean[size];
        }
    };
}
