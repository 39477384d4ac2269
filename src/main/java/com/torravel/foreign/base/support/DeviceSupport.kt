package com.torravel.foreign.base.support

import com.torravel.foreign.base.config.DeviceFeatures

/** Whether the app binds more kinds of device than the scale, so that adding one starts from the list of kinds. */
object DeviceSupport {
    @JvmStatic
    fun isBindSupported(): Boolean = DeviceFeatures.isHeightDeviceSupported || DeviceFeatures.isHeightScaleSupported
}
