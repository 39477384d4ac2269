/*
 * Singleton function object whose every invocation constructs a separate DeviceInfoRepository
 * instance.
 */
package app.core.main.device.scan

import app.health.scale.core.measure.repository.DeviceInfoRepository

object DeviceInfoRepositoryProvider:()-> DeviceInfoRepository {
    override fun invoke(): DeviceInfoRepository {
        return DeviceInfoRepository()
    }
}
