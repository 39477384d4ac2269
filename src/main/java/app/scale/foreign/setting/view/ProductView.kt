/*
 * Declares the callback through which a view receives one product model to display.
 */
package app.scale.foreign.setting.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.product.model.FirstProductModel

interface ProductView : BasePresenter.BaseView {
    fun showProduct(bean: FirstProductModel)
}
