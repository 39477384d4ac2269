/*
 * View contract that receives a MeasuredDataModel to display, extending BaseContract.View.
 */
package core.common.mvp.view.measure.result

import com.torravel.foreign.base.BaseContract
import com.torravel.foreign.measure.model.MeasuredDataModel

interface MeasuredDataView : BaseContract.View {
    fun showMeasuredData(md: MeasuredDataModel)
}
