package core.common.mvp.view.measure.result

import com.torravel.foreign.base.BaseContract
import core.common.mvp.model.report.ReportData

interface ReportDataView : BaseContract.View {
    /**
     * reportData is nullable, so implementations must handle a missing report.
     */
    fun showReportData(reportData: ReportData?)
}
