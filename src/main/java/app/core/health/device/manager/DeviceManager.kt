package app.core.health.device.manager

import app.health.core.domain.data.repository.DeviceRepository
import app.scale.data.model.entity.DeviceBinding

/**
 * The device the user measures on now, as DeviceRepository keeps it.
 */
object DeviceManager {

    /** The current device; null when none is bound. */
    val currentDevice: DeviceBinding?
        get() = DeviceRepository().currentDevice

    /** The scale type of the current device; 0 without a device or a type. */
    val currentScaleType: Int
        get() = currentDevice?.scaleType ?: 0
}
