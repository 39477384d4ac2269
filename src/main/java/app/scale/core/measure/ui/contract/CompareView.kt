/*
 * Declares the compare screen's view contract, which receives one head model together with its
 * list of item models.
 */
package app.scale.core.measure.ui.contract

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.measure.model.CompareItemModel

interface CompareView : BasePresenter.BaseView, BasePresenter.ExtendedView {
    fun showCompare(model: CompareHeadModel, itemModels: ArrayList<CompareItemModel>)
}
