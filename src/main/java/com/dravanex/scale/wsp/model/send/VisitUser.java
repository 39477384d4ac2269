/*
 * Holds a user stored on a WSP scale, its slot index and key, as a Parcelable so it can pass
 * between Android components.
 */
package com.dravanex.scale.wsp.model.send;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user stored on a WSP scale, known to the scale by its slot index and the key it was
 * registered with.
 */
public class VisitUser implements Parcelable {
    private int index;
    private String key;

    public VisitUser() {
    }

    /**
     * Reads index and then key, the same order writeToParcel writes them; changing the order on
     * only one side would misread the parcel.
     */
    protected VisitUser(Parcel in) {
        index = in.readInt();
        key = in.readString();
    }

    public static final Creator<VisitUser> CREATOR = new Creator<VisitUser>() {
        @Override
        public VisitUser createFromParcel(Parcel in) {
            return new VisitUser(in);
        }

        @Override
        public VisitUser[] newArray(int size) {
            return new VisitUser[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        // A null key is allowed, because Parcel.writeString writes null and readString returns it
        // as null.
        dest.writeString(key);
    }
}
