package app.core.main.sdk.ble.config

import com.dravanex.qnble.scanner.ScanConfig
import com.dravanex.qnble.scanner.ScanConfigManager

/** The settings of the app's BLE scan, as the scale SDK's ScanConfigManager holds them when made. */
class BleConfig {
    val scanConfig: ScanConfig? = ScanConfigManager.getInstance().config
}
