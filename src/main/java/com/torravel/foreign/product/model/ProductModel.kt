package com.torravel.foreign.product.model

import com.google.gson.annotations.SerializedName

/** A product of the catalog. */
class ProductModel {
    @SerializedName("name")
    var name: String = ""
    @SerializedName("code")
    var code: String = ""
}
