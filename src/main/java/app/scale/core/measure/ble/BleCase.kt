package app.scale.core.measure.ble

import app.health.scale.core.measure.repository.DeviceInfoRepository
import com.torravel.foreign.measure.model.DeviceInfoModel
import io.reactivex.Observable
import app.core.data.repository.measure.MeasuredDataRepository
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * The device models a measurement was taken on, as the app keeps them (DeviceInfoRepository). A
 * model the app does not know comes back known only by its names, with no indicator flag set.
 */
class BleCase {
    private val deviceInfoRepository by lazy { DeviceInfoRepository() }

    /** The model of a scale (isWristType false: by scale name and internal model) or wristband. */
    fun findDevices(scaleName: String?, internalModel: String?, isWristType: Boolean): Observable<DeviceInfoModel> =
        Observable.fromCallable { findDevice(scaleName, internalModel, isWristType) }

    /** The model of a measurement's device; deviceType 1 is a wristband. */
    fun getDeviceInfo(scaleName: String?, internalModel: String?, deviceType: Int?): DeviceInfoModel =
        findDevice(scaleName, internalModel, deviceType == 1)

    /** The measurements of those users, newest first; at most limit of them, all when limit is 0. */
    fun queryMeasuredData(limit: Int, userIds: List<Long>): List<MeasuredDataModel> {
        val all = userIds.flatMap { MeasuredDataRepository.queryByUserId(it) }.sortedByDescending { it.timeStamp }
        return if (limit > 0) all.take(limit) else all
    }

    private fun findDevice(scaleName: String?, internalModel: String?, isWristType: Boolean): DeviceInfoModel =
        deviceInfoRepository.findByScaleOrModel(scaleName, internalModel, isWristType)
            ?: DeviceInfoModel.create(scaleName, internalModel)
}
