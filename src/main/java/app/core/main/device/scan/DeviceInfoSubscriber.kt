/*
 * Specializes BaseSubscriber for DeviceInfoModel values, adding no behavior of its own.
 */
package app.core.main.device.scan

import com.torravel.foreign.measure.model.DeviceInfoModel

import com.torravel.foreign.base.BaseSubscriber

class DeviceInfoSubscriber:BaseSubscriber<DeviceInfoModel>()
