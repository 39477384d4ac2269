/*
 * Holds a name and an area code in final fields and carries them through a Parcel. writeToParcel
 * writes name and then areaCode, and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.torravel.foreign.other.widget.slidebar;

import android.os.Parcel;
import android.os.Parcelable;

/** A country of the area-code list: its name and telephone area code (e.g. "+44"). */
public class Country implements Parcelable {
    public final String name;
    public final String areaCode;

    public Country(String name, String areaCode) {
        this.name = name;
        this.areaCode = areaCode;
    }

    protected Country(Parcel in) {
        name = in.readString();
        areaCode = in.readString();
    }

    /** The letter the country is listed under. */
    public String letter() {
        // An empty name is listed under "#"; otherwise its first character is uppercased, so
        // "france" gives "F". name must not be null here.
        return name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(areaCode);
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings, with no file descriptors, so 0.
        return 0;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
