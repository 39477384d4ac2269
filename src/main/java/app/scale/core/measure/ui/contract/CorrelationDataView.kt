/*
 * Declares the view callback that receives the flattened, typed correlation row list.
 */
package app.scale.core.measure.ui.contract

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.CorrelationDataModel

interface CorrelationDataView : BasePresenter.BaseView {
    fun showCorrelationData(list: List<CorrelationDataModel>)
}
