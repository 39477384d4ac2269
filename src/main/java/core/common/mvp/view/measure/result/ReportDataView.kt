/*
 * View contract for showing report data, which may be passed as null.
 */
package core.common.mvp.view.measure.result

import app.scale.core.report.model.ReportData
import com.torravel.foreign.base.BaseContract

interface ReportDataView : BaseContract.View {
    fun showReportData(reportData: ReportData?)
}
