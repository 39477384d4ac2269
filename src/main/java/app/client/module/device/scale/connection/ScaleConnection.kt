/*
 * Looks up the current device's MAC, then checks the system Bluetooth manager's GATT-connected
 * devices for that address; with no current device or no manager the answer is false.
 */
package app.client.module.device.scale.connection

import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import app.health.core.domain.data.repository.DeviceRepository
import com.torravel.foreign.base.BaseApplication

/** Whether the phone holds a GATT connection to the bound scale now. */
class ScaleConnection {
    fun isConnected(): Boolean {
        val mac = DeviceRepository().currentDevice?.mac ?: return false
        val manager = BaseApplication.appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager ?: return false
        // Case is ignored, so a lower-case stored MAC still matches an upper-case address.
        return manager.getConnectedDevices(BluetoothProfile.GATT).any { it.address.equals(mac, ignoreCase = true) }
    }
}
