/*
 * Wraps the list of product types that Gson reads from product_types_ary.
 */
package com.torravel.foreign.product.model

import com.google.gson.annotations.SerializedName

/** The answer of products/list_product_type. */
class ProductTypesModel {
    @SerializedName("product_types_ary")
    var productTypesAry: List<ProductTypeModel> = ArrayList()
}
