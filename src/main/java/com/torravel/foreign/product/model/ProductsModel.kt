package com.torravel.foreign.product.model

import com.google.gson.annotations.SerializedName

/** The answer of products/list_product: the products of one type. */
class ProductsModel {
    @SerializedName("products_ary")
    var productsAry: List<ProductModel> = ArrayList()
}
