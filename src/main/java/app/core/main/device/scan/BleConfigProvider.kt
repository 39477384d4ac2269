/*
 * Each invocation builds and returns a new default BleConfig.
 */
package app.core.main.device.scan

import app.core.main.sdk.ble.config.BleConfig

object BleConfigProvider : () -> BleConfig {
    override fun invoke(): BleConfig {
        return BleConfig()
    }
}
