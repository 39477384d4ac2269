/*
 * Rebuilds a report from the current user's first stored scale record and passes it to the view
 * for saving. saveScaleData converts that record, copies its weight, time, resistances and mac
 * into a BleScaleData marked as not measured with method 1, and pairs it with the user in a
 * ScaleMeasuredBean before generating measure data. A MeasuredDataModel is then filled from the
 * bean, and the record's unit and serverId are copied in. If the user has no records, nothing is
 * saved and the view is not called.
 */
package app.scale.core.measure.report.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserRepository
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.ScaleMeasuredBean
import java.util.Date
import app.scale.core.store.dao.ScaleRecordDao
import app.scale.core.store.convert.MeasuredDataConverter
import app.scale.core.measure.report.view.ReportView

class MeasuredDataSavePresenter(view: ReportView) : BasePresenter<ReportView>(view) {
    fun saveScaleData() {
        // The !! throws if no user is currently set, and the same lookup is repeated below.
        val scaleRecordList = ScaleRecordDao.findByServerId(UserRepository.currentUser()!!.serverId)

        if (scaleRecordList.isNotEmpty()) {
            // Only the first record in the returned list is used, and any others are ignored.
            val scaleRecord = scaleRecordList[0]
            val measuredData = MeasuredDataConverter.toMeasuredData(scaleRecord)

            val measuredBean = ScaleMeasuredBean()
            measuredBean.setScaleData(createBleScaleData(measuredData.weight, measuredData.timeStamp,
                    measuredData.resistance50, measuredData.resistance500,
                    false, measuredData.mac, 1))
            measuredBean.setUser(UserRepository.currentUser()!!.toBleUser())
            // Runs only after the scale data and user are both attached, so generation can draw on
            // both.
            measuredBean.generateMeasureData()

            val measuredDataModel = MeasuredDataModel()
            measuredDataModel.fillFromBean(measuredBean, UserRepository.currentUser()!!, true)
            // These are set after fillFromBean, so the stored record's unit and serverId replace
            // anything fillFromBean wrote.
            measuredDataModel.weightUnit = measuredData.unit
            measuredDataModel.serverId = measuredData.serverId

            view.saveMeasuredData(measuredDataModel)

        }
    }

    protected fun createBleScaleData(weight: Double, measureTime: Long, resistance50: Int, resistance500: Int,
                                     trueMeasured: Boolean, mac: String, methodType: Int): BleScaleData {
        val scaleData = BleScaleData()
        scaleData.setHasMeasured(trueMeasured)
        scaleData.setWeight(weight)
        scaleData.setMeasureTime(Date(measureTime))
        scaleData.setResistance50(resistance50)
        scaleData.setResistance500(resistance500)
        // The same resistance values are passed to both the plain and the true resistance setters.
        scaleData.setTrueResistance50(resistance50)
        scaleData.setTrueResistance500(resistance500)
        scaleData.setMac(mac)
        scaleData.setMethod(methodType)
        return scaleData
    }
}
