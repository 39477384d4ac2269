/*
 * Singleton function object; every invocation constructs and returns a separate DeviceRepository.
 */
package app.core.main.device.scan

import app.health.core.domain.data.repository.DeviceRepository

object DeviceRepositoryProvider: () -> DeviceRepository {
    override fun invoke(): DeviceRepository {
        return DeviceRepository()
    }
}
