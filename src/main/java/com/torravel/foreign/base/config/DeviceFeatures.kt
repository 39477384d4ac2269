package com.torravel.foreign.base.config

/** Which kinds of device besides the scale this app binds (the add-device list shows them). */
object DeviceFeatures {
    /** The height meter (BindHeightDeviceActivity). */
    val isHeightDeviceSupported: Boolean = true

    /** The height and weight scale, bound from the scale's bind screen. */
    val isHeightScaleSupported: Boolean = true
}
