package com.torravel.foreign.measure.bean

import com.google.gson.annotations.SerializedName

/** An advert banner of a brand: its picture and the page it opens. */
class AdvertBean {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("image_url")
    var imageUrl: String = ""
    @SerializedName("link_url")
    var linkUrl: String = ""
    @SerializedName("brand_name")
    var brandName: String = ""
}
