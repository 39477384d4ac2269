package app.module.product.catalog.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.ProductTypeModel

/** The catalog's product types. */
interface ProductTypeListView : BasePresenter.MvpView, BasePresenter.TitleBarView {
    fun showProductTypes(list: List<ProductTypeModel>)

    /** The types could not be had; a page that shows no list ignores it. */
    fun showLoadFailed() {
    }
}
