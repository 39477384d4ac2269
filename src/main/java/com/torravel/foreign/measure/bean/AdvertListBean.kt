package com.torravel.foreign.measure.bean

import com.google.gson.annotations.SerializedName

/** The answer of the advert request: the banners of the brands asked for. */
class AdvertListBean {
    @SerializedName("banners_ary")
    var banners: List<AdvertBean> = ArrayList()
}
