/*
 * Holds one product type that Gson reads from id, name, code and jump_link, and flattens it into a
 * Parcel so an Intent or Bundle can carry it.
 */
package com.torravel.foreign.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A kind of product the catalog lists: a link to a web page, or else a list of its products. */
class ProductTypeModel() : Parcelable {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("name")
    var name: String = ""
    @SerializedName("code")
    var code: String = ""
    @SerializedName("jump_link")
    var jumpLink: String = ""

    /**
     * Reads in the same order writeToParcel writes (id, name, code, jump link); a null string
     * comes back as "".
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString() ?: ""
        code = parcel.readString() ?: ""
        jumpLink = parcel.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(jumpLink)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up to rebuild the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<ProductTypeModel> {
        override fun createFromParcel(parcel: Parcel) = ProductTypeModel(parcel)

        override fun newArray(size: Int): Array<ProductTypeModel?> = arrayOfNulls(size)
    }
}
