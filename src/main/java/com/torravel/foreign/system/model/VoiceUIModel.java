/*
 * Holds a title and subtitle and makes them Parcelable.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoiceUIModel implements Parcelable {

    //标题
    public String title;
    //副标题
    public String subtitle;

    public VoiceUIModel() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
    }

    /**
     * Reads title then subtitle, matching writeToParcel's order. Either may be null, since
     * writeString and readString carry null strings.
     */
    protected VoiceUIModel(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
    }

    public static final Creator<VoiceUIModel> CREATOR = new Creator<VoiceUIModel>() {
        @Override
        public VoiceUIModel createFromParcel(Parcel source) {
            return new VoiceUIModel(source);
        }

        @Override
        public VoiceUIModel[] newArray(int size) {
            return new VoiceUIModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
