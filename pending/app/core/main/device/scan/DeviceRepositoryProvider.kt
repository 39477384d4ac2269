package app.core.main.device.scan

import app.core.main.common.data.device.DeviceRepository

/**
 * Each call creates a new DeviceRepository, so callers never share one.
 */
object DeviceRepositoryProvider: () -> DeviceRepository {
    override fun invoke(): DeviceRepository {
        return DeviceRepository()
    }
}
