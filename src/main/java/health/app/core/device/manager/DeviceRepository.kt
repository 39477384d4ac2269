package health.app.core.device.manager

import app.scale.data.model.entity.DeviceBinding

/** The devices bound for one user. */
object DeviceRepository {
    fun getDevicesForUser(userId: Long): List<DeviceBinding> =
        app.health.core.domain.data.repository.DeviceRepository().listDevices(userId)
}
