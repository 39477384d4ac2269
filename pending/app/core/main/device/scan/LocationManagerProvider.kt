package app.core.main.device.scan

import android.content.Context
import android.location.LocationManager

class LocationManagerProvider constructor(private val host: ScanView) : () -> LocationManager {
    override fun invoke(): LocationManager {
       // Looked up on every call; if the service lookup returns null, this cast throws.
       return host.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }
}
