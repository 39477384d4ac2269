package core.common.device.state

import android.content.Context
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils

/**
 * What stands between the phone and a scan for a scale, checked in the order the user has to
 * fix it: Bluetooth missing, Bluetooth off, location off, location not permitted.
 */
object BleStateUtils {
    const val STATE_READY = 0
    /** No Bluetooth LE on this phone, or no adapter to use. */
    const val STATE_BLE_CLOSED = 1
    /** Bluetooth is switched off. */
    const val STATE_BLE_NOT_ENABLED = 2
    /** The phone's location service is off, so BLE scans find nothing. */
    const val STATE_LOCATION_OFF = 3
    /** The app may not use the location, which BLE scans need. */
    const val STATE_NO_LOCATION_PERMISSION = 4

    @JvmStatic
    fun checkState(context: Context): Int = when {
        !BleUtils.isBleSupported(context) -> STATE_BLE_CLOSED
        !BleUtils.isBluetoothEnabled(context) -> STATE_BLE_NOT_ENABLED
        !BleUtils.isLocationEnabled(context) -> STATE_LOCATION_OFF
        !BleUtils.hasLocationPermissions(context) -> STATE_NO_LOCATION_PERMISSION
        else -> STATE_READY
    }
}
