/*
 * Loads the current user's first measured record and shows it as a ReportData together with device
 * info built from the record's scale name and internal model. If the user has no records, null is
 * shown instead.
 */
package app.scale.core.measure.report.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.user.model.UserManager
import app.core.data.repository.measure.MeasuredDataRepository
import app.scale.core.report.model.ReportData
import core.common.mvp.view.measure.result.ReportDataView

class ReportDataPresenter(view: ReportDataView) : BasePresenter<ReportDataView>(view) {

    fun loadReport() {
        // The !! throws if there is no current user.
        val scaleRecordList = MeasuredDataRepository.queryByUserId(UserManager.currentUser!!.serverId)
        if (scaleRecordList.isNotEmpty()) {
            val scaleRecord = scaleRecordList[0]
            val measuredData = scaleRecord
            val device = DeviceInfoModel.create(measuredData.scaleName, measuredData.internalModel)
            // ReportData needs the view's ctx, so the view must supply a context here.
            val reportData = ReportData(measuredData, device, view.ctx)
            view.showReportData(reportData)
        } else {
            view.showReportData(null)
        }
    }
}
