package app.module.scale.net.config

import app.core.common.base.util.log.LogUtils
import app.health.scale.core.measure.repository.DeviceInfoRepository
import io.reactivex.schedulers.Schedulers

/**
 * Keeps the app's device configuration current: the server's device list (models and their
 * report types, devices/list_lastest_model) replaces the one kept when it answers with one.
 */
object ConfigSyncManager {
    private const val TAG = "ConfigSyncManager"

    fun start() {
        DeviceInfoRepository().syncDeviceBinds(null)
            .subscribeOn(Schedulers.io())
            .subscribe({ LogUtils.d(TAG, "device list: $it") }, { LogUtils.e(TAG, "device list failed: ${it.message}") })
    }
}
