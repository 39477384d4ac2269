package app.scale.core.measure.report.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.MeasuredDataModel

/** A screen that keeps the measurement MeasuredDataSavePresenter rebuilt for the current user. */
interface ReportView : BasePresenter.BaseView {
    fun saveMeasuredData(measuredDataModel: MeasuredDataModel)
}
