package app.core.health.measure.scale

import app.core.health.device.manager.DeviceManager
import app.health.scale.core.measure.repository.DeviceInfoRepository
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.model.TorraVelDeviceModel

/**
 * Which family of scale a report is made for: the special scales, or the report variant the
 * current device's model names.
 */
object ScaleTypeResolver {

    /**
     * True for a measurement taken on a special scale (dual-mode, eight-electrode or
     * single-Bluetooth VA), by TorraVelDeviceModel's rule on the measurement's scale type; false
     * without a scale type.
     */
    fun isSpecialScale(md: MeasuredDataModel): Boolean {
        val type = md.scaleType ?: return false
        return TorraVelDeviceModel().apply { scaleType = type }.isSpecialScale
    }

    /** The report type of the current device's model (1 or 2 for a variant); 0 without one. */
    val scaleTypeCode: Int
        get() = DeviceManager.currentDevice?.let {
            DeviceInfoRepository().findByScaleName(it.scaleName, it.internalModel)?.reportType
        } ?: 0
}
