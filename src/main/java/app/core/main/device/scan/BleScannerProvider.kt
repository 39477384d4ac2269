/*
 * Each invocation returns a newly constructed BleScanner, never a cached one.
 */
package app.core.main.device.scan

import app.core.main.common.ble.scan.BleScanner

object BleScannerProvider:()-> BleScanner {
    override fun invoke(): BleScanner {
        return BleScanner()
    }
}
