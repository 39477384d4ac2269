package app.core.main.common.ble.scan

import android.content.Context
import com.dravanex.qnble.scanner.ScannerController

/** One scan of the scale SDK's scanner, under its own scan id. */
class BleScanner(private val scanId: String = "ble_scanner") {
    fun startScan(context: Context) = ScannerController.startScan(context, scanId, null)

    fun stopScan(context: Context) = ScannerController.stopScan(context, scanId)
}
