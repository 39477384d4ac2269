/*
 * Pairs a language index with a LanguageUtils.LanguageType and makes the pair Parcelable, storing
 * the enum as its ordinal.
 */
package com.torravel.foreign.system.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.common.base.util.language.LanguageUtils;

public class LanguageModel implements Parcelable {

    private int languageIndex;

    private LanguageUtils.LanguageType languageType;


    public LanguageModel() {
    }

    public int getLanguageIndex() {
        return languageIndex;
    }

    public LanguageUtils.LanguageType getLanguageType() {
        return languageType;
    }

    public void setLanguageType(LanguageUtils.LanguageType languageType) {
        this.languageType = languageType;
    }

    public void setLanguageIndex(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.languageIndex);
        // A null type is written as -1, which no ordinal can be, so the reader can restore null.
        dest.writeInt(this.languageType == null ? -1 : this.languageType.ordinal());
    }

    protected LanguageModel(Parcel in) {
        this.languageIndex = in.readInt();
        int tmpLanguageType = in.readInt();
        // Any other value indexes values(), so the result is right only while the enum's constant
        // order is unchanged between writing and reading. An out-of-range number throws
        // ArrayIndexOutOfBoundsException.
        this.languageType = tmpLanguageType == -1 ? null : LanguageUtils.LanguageType.values()[tmpLanguageType];
    }

    public static final Creator<LanguageModel> CREATOR = new Creator<LanguageModel>() {
        @Override
        public LanguageModel createFromParcel(Parcel source) {
            return new LanguageModel(source);
        }

        @Override
        public LanguageModel[] newArray(int size) {
            return new LanguageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
