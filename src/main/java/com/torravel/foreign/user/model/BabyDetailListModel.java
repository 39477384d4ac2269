/*
 * Holds a list of BabyDetailModel entries together with a time string, and carries both across an
 * Android Parcel. writeToParcel stores the list first and then the time. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two sides must stay in step
 * whenever a field is added.
 */
package com.torravel.foreign.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BabyDetailListModel implements Parcelable {

    private List<BabyDetailModel> detailModels;
    private String time;

    public BabyDetailListModel() {
    }

    public List<BabyDetailModel> getDetailModels() {
        return detailModels;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDetailModels(List<BabyDetailModel> detailModels) {
        this.detailModels = detailModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is flattened by its own writeToParcel, and the matching read uses
        // BabyDetailModel.CREATOR to rebuild them.
        dest.writeTypedList(this.detailModels);
        dest.writeString(this.time);
    }

    protected BabyDetailListModel(Parcel in) {
        this.detailModels = in.createTypedArrayList(BabyDetailModel.CREATOR);
        this.time = in.readString();
    }

    public static final Creator<BabyDetailListModel> CREATOR = new Creator<BabyDetailListModel>() {
        @Override
        public BabyDetailListModel createFromParcel(Parcel source) {
            return new BabyDetailListModel(source);
        }

        @Override
        public BabyDetailListModel[] newArray(int size) {
            return new BabyDetailListModel[size];
        }
    };
}
