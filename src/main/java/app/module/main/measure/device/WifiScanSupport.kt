package app.module.main.measure.device

import app.health.core.domain.data.repository.DeviceRepository
import app.module.main.measure.menu.hasWifiScan
import com.torravel.foreign.user.model.UserManager

/** Whether the signed-in user has bound a device whose product category scans for Wi-Fi. */
object WifiScanSupport {
    @JvmStatic
    fun isSupported(): Boolean =
        DeviceRepository().listDevices(UserManager.userId).any { hasWifiScan(it.productCategory ?: 0) }
}
