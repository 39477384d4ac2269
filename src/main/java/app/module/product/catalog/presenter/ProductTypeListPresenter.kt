/*
 * Loads all product types through ProductRepository and reports the result to the view, either the
 * list of types or showLoadFailed. Unlike the product list, there is no fallback content here.
 */
package app.module.product.catalog.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.product.model.ProductTypesModel
import app.core.shared.feature.product.ProductRepository

class ProductTypeListPresenter(view: ProductTypeListView) : BasePresenter<ProductTypeListView>(view) {

    fun loadProductTypes() {
        ProductRepository.fetchProductTypes()
                .subscribe(object : BaseSubscriber<ProductTypesModel>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // On error the view gets no list at all, only the failure signal.
                        view.showLoadFailed()
                    }

                    override fun onNext(t: ProductTypesModel) {
                        super.onNext(t)
                        // The types array is handed to the view unchanged, with no filtering or
                        // sorting.
                        val list = t.productTypesAry
                        view.showProductTypes(list)
                    }
                })
    }
}
