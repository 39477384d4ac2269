/*
 * The screen of one product type's list; the presenter hands it the products through showProducts.
 */
package app.module.product.catalog.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductModel

/** The products of one type. */
interface ProductListView : BasePresenter.BaseView {
    fun showProducts(list: List<ProductModel>)
}
