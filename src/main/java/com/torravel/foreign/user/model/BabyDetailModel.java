/*
 * Carries one measurement record (a BabyMeasureDataModel) plus three text descriptions of how
 * girth, height and weight changed. It moves them through an Android Parcel, which lets
 * BabyDetailListModel send a list of them. The write and read sides use a fixed order: the measure
 * data first, then the weight, height and girth strings.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torravel.foreign.measure.model.BabyMeasureDataModel;

public class BabyDetailModel implements Parcelable {

    private String girthChangeDesc;
    private String heightChangeDesc;
    private String weightChangeDesc;
    private BabyMeasureDataModel measureData;

    public BabyDetailModel() {
    }

    public String getGirthChangeDesc() {
        return girthChangeDesc;
    }

    public String getHeightChangeDesc() {
        return heightChangeDesc;
    }

    public String getWeightChangeDesc() {
        return weightChangeDesc;
    }

    public BabyMeasureDataModel getMeasureData() {
        return measureData;
    }

    public void setGirthChangeDesc(String girthChangeDesc) {
        this.girthChangeDesc = girthChangeDesc;
    }

    public void setHeightChangeDesc(String heightChangeDesc) {
        this.heightChangeDesc = heightChangeDesc;
    }

    public void setMeasureData(BabyMeasureDataModel measureData) {
        this.measureData = measureData;
    }

    public void setWeightChangeDesc(String weightChangeDesc) {
        this.weightChangeDesc = weightChangeDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The measure data is written with its class name so the read side can rebuild it, and a
        // null measureData comes back as null.
        dest.writeParcelable(this.measureData, flags);
        // The strings follow in weight, height, girth order, which differs from the order the
        // fields are declared in. The Parcel constructor must read them in exactly this order or
        // the values land in the wrong fields.
        dest.writeString(this.weightChangeDesc);
        dest.writeString(this.heightChangeDesc);
        dest.writeString(this.girthChangeDesc);
    }

    protected BabyDetailModel(Parcel in) {
        // The class loader of BabyMeasureDataModel is passed so the written class can be found
        // when the Parcel is unpacked.
        this.measureData = in.readParcelable(BabyMeasureDataModel.class.getClassLoader());
        this.weightChangeDesc = in.readString();
        this.heightChangeDesc = in.readString();
        this.girthChangeDesc = in.readString();
    }

    public static final Creator<BabyDetailModel> CREATOR = new Creator<BabyDetailModel>() {
        @Override
        public BabyDetailModel createFromParcel(Parcel source) {
            return new BabyDetailModel(source);
        }

        @Override
        public BabyDetailModel[] newArray(int size) {
            return new BabyDetailModel[size];
        }
    };
}
