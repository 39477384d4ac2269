/*
 * Looks up the system LocationManager via the BindDeviceView's context on every invocation.
 */
package app.core.main.device.scan

import android.content.Context
import android.location.LocationManager
import core.common.module.measure.bind.BindDeviceView

class LocationManagerProvider constructor(private val host: BindDeviceView) : () -> LocationManager {
    override fun invoke(): LocationManager {
       // The cast throws if getSystemService returns null.
       return host.ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}
