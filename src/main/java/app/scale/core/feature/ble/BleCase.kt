package app.scale.core.feature.ble

import app.core.data.common.base.db.DaoManager
import app.health.core.domain.data.repository.DeviceRepository
import app.health.scale.core.measure.repository.DeviceInfoRepository
import app.scale.data.model.entity.DeviceBinding
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.UserManager

/** The devices bound on this phone, each with the model information the app keeps for it. */
class BleCase {

    private val deviceRepository = DeviceRepository()
    private val deviceInfoRepository = DeviceInfoRepository()

    /** Every device bound on this phone, of any user. */
    val allDevice: List<TorraVelDeviceModel>
        get() = DaoManager.daoSession.torraVelDeviceDao.loadAll().map(::toModel)

    /** The current user's devices with userOnly, else every device bound on this phone. */
    fun getDeviceList(userOnly: Boolean): List<TorraVelDeviceModel> =
        if (userOnly) deviceRepository.listDevices(UserManager.userId).map(::toModel) else allDevice

    /** The device bound under mac for the user with userId, null when there is none. */
    fun findDevice(mac: String, userId: Long): TorraVelDeviceModel? = deviceRepository.findDevice(mac, userId)?.let(::toModel)

    private fun toModel(binding: DeviceBinding) = TorraVelDeviceModel().also {
        it.mac = binding.mac
        it.scaleName = binding.scaleName
        it.internalModel = binding.internalModel
        it.scaleType = binding.scaleType
        it.deviceType = binding.deviceType ?: 0
        it.alias = binding.alias
        it.uploadStatus = binding.uploadStatus
        it.bindUserId = binding.userId
        it.deviceInfo = deviceInfoRepository.findByScaleName(binding.scaleName, binding.internalModel)
            ?: deviceInfoRepository.findNonWristByModel(binding.internalModel)
    }
}
