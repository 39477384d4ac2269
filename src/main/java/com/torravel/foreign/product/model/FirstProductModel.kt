package com.torravel.foreign.product.model

import com.google.gson.annotations.SerializedName

/** The account's newest product (fabius_products/get_first_product): its id. */
class FirstProductModel {
    @SerializedName("product_id")
    var productId: Long = 0
}
