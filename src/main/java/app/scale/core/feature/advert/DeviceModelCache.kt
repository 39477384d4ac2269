package app.scale.core.feature.advert

import app.health.core.domain.data.repository.DeviceRepository

/** The internal models of a user's bound devices, each with its device type. */
object DeviceModelCache {

    fun getInternalModelMap(userId: Long): Map<String, Int> =
        DeviceRepository().listDevices(userId).associate { it.internalModel to (it.deviceType ?: 0) }
}
