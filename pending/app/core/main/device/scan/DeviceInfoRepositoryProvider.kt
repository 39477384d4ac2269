package app.core.main.device.scan

import app.core.main.common.data.device.DeviceInfoRepository

/**
 * Each call returns a fresh DeviceInfoRepository rather than a shared one.
 */
object DeviceInfoRepositoryProvider:()-> DeviceInfoRepository {
    override fun invoke(): DeviceInfoRepository {
        return DeviceInfoRepository()
    }
}
