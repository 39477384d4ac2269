package app.core.main.device.scan

import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.system.model.ble.ScanDevice

import app.core.main.common.utils.log.BleLog

import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.OooO00o

/**
 * Attaches the matching model info, name and address to the scanned device; yields null when no model matched.
 */
class ScanDeviceMapper constructor(private val device: ScanDevice,private val name:String,private val address:String) : OooO00o<DeviceInfoModel, ScanDevice> {
    override fun apply(model: DeviceInfoModel?): ScanDevice? {
        // No matching model: log the device's internal model and MAC, then drop it.
        if (model == null) {
            BleLog.log("找不到对应型号:",device.getInternalModel(),device.getMac())
            return null
        }
        // Mutates and returns the same device object, not a copy.
        device.setDeviceInfo(model)
        device.setName(name)
        device.setAddress(address)
        return device
    }
}
