package core.common.mvp.view.measure.result

import app.scale.core.report.model.ReportData
import com.torravel.foreign.base.BasePresenter

interface ReportDataView : BasePresenter.BaseView {
    /**
     * reportData is nullable, so implementations must handle a missing report.
     */
    fun showReportData(reportData: ReportData?)
}
