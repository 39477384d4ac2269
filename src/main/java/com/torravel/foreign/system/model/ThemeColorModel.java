/*
 * Holds a theme's id, name and color value as public fields and makes them Parcelable.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThemeColorModel implements Parcelable {

    public int themeId;
    public String themeName;
    public int colorValue;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.themeId);
        dest.writeString(this.themeName);
        dest.writeInt(this.colorValue);
    }

    public ThemeColorModel() {
    }

    /**
     * Reads themeId, themeName and colorValue in the order writeToParcel writes them. Because this
     * constructor is private, outside code can only use the no-argument constructor or CREATOR.
     */
    private ThemeColorModel(Parcel in) {
        this.themeId = in.readInt();
        this.themeName = in.readString();
        this.colorValue = in.readInt();
    }

    public static final Parcelable.Creator<ThemeColorModel> CREATOR = new Parcelable.Creator<ThemeColorModel>() {
        @Override
        public ThemeColorModel createFromParcel(Parcel source) {
            return new ThemeColorModel(source);
        }

        @Override
        public ThemeColorModel[] newArray(int size) {
            return new ThemeColorModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
