package app.core.main.device.scan

import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.system.model.ble.ScanDevice

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog

import io.reactivex.functions.Function

/**
 * Attaches the matching model info, name and address to the scanned device; yields null when no model matched.
 */
class ScanDeviceMapper constructor(private val device: ScanDevice,private val name:String,private val address:String) : Function<DeviceInfoModel, ScanDevice> {
    override fun apply(model: DeviceInfoModel?): ScanDevice? {
        // No matching model: log the device's internal model and MAC, then drop it.
        if (model == null) {
            BleLog.logDebug("找不到对应型号:",device.getInternalModel(),device.getMac())
            return null
        }
        // Mutates and returns the same device object, not a copy.
        device.setDeviceInfo(model)
        device.setName(name)
        device.setAddress(address)
        return device
    }
}
