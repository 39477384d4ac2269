package app.scale.core.measure.report.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.user.model.UserRepository
import app.scale.core.store.dao.ScaleRecordDao
import app.scale.core.store.convert.MeasuredDataConverter
import app.scale.core.bean.report.ReportData
import app.scale.core.measure.report.view.ReportDataView

class ReportDataPresenter(view: ReportDataView) : BasePresenter<ReportDataView>(view) {

    fun loadReport() {
        // Throws if no user is signed in. Only the first stored record feeds the report.
        val scaleRecordList = ScaleRecordDao.findByServerId(UserRepository.currentUser()!!.serverId)
        if (scaleRecordList.isNotEmpty()) {
            val scaleRecord = scaleRecordList[0]
            val measuredData = MeasuredDataConverter.toMeasuredData(scaleRecord)
            val device = DeviceInfoModel.create(measuredData.scaleName, measuredData.internalModel)
            val reportData = ReportData(measuredData, device, view.unit)
            view.showReportData(reportData)
        } else {
            // The view is called on every load, with null when no record exists.
            view.showReportData(null)
        }
    }
}
