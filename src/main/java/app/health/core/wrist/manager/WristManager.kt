package app.health.core.wrist.manager

import android.os.Handler

/**
 * What the app keeps about the wristband link between screens: the handler that takes the band's
 * events and whether a reconnect, an automatic connect or a rebinding is under way.
 */
object WristManager {
    var handler: Handler? = null
    var isReconnecting = false
    var autoConnect = false
    var rebinding = false
}
