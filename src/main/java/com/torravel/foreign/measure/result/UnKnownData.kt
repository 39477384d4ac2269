package com.torravel.foreign.measure.result

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UnKnownData(@SerializedName("id") val id: String,
                       @SerializedName("weight") val weight: Float,
                       @SerializedName("timestamp") val timestamp: String,
                       @SerializedName("stature") val stature: Float) : Parcelable {
    /**
     * Declared outside the constructor, so it is not parcelled and is left out of equals, hashCode
     * and copy.
     */
    var isSelect = false

    /** isSelect under the name the unknown-measurement screen reads. */
    var isSelected: Boolean
        get() = isSelect
        set(value) {
            isSelect = value
        }


    /** isSelect under the name the list's holder reads. */
    var isChoose: Boolean
        get() = isSelect
        set(value) {
            isSelect = value
        }

    /** The height measured with the weight, in cm (0: none). */
    val height: Float
        get() = stature

    /** When it was measured, in seconds. */
    val time: String
        get() = timestamp

    // A missing string is read back as the text "null"
    constructor(source: Parcel) : this(
            source.readString().toString(),
            source.readFloat(),
            source.readString().toString(),
            source.readFloat()
    )

    /**
     * Written in the same order the Parcel constructor reads; reordering either side shifts every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeFloat(weight)
        dest.writeString(timestamp)
        dest.writeFloat(stature)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnKnownData> = object : Parcelable.Creator<UnKnownData> {
            override fun createFromParcel(source: Parcel): UnKnownData = UnKnownData(source)
            override fun newArray(size: Int): Array<UnKnownData?> = arrayOfNulls(size)
        }
    }
}
