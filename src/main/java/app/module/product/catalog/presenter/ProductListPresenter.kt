/*
 * Loads the products of one product type through ProductRepository and passes them to the view. A
 * successful fetch shows the returned products as delivered. A failed fetch instead shows a
 * one-item list built from the type's own name and code, so the view gets a list in either case.
 */
package app.module.product.catalog.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.product.model.ProductsModel
import app.core.shared.feature.product.ProductRepository

class ProductListPresenter(view: ProductListView) : BasePresenter<ProductListView>(view) {
    // Fallback when the product list can't be loaded: show the type itself as a single product
    private fun showTypeAsProduct(model: ProductTypeModel) {
        val list = ArrayList<ProductModel>()
        // Only name and code are copied from the type, and every other product field keeps its
        // default value.
        list.add(ProductModel().apply {
            name = model.name
            code = model.code
        })
        view.showProducts(list)
    }

    fun loadProducts(model: ProductTypeModel) {
        ProductRepository.fetchProduct(model.id)
                .subscribe(object : BaseSubscriber<ProductsModel>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        showTypeAsProduct(model)
                    }

                    override fun onNext(t: ProductsModel) {
                        super.onNext(t)
                        val list = t.productsAry
                        view.showProducts(list)
                    }
                })

    }
}
