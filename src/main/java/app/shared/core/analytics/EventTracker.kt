package app.shared.core.analytics

import android.content.Context
import app.core.common.base.util.log.LogUtils

/**
 * The events of what users do on a screen. The analytics service they were counted by is not
 * part of this app's build, so each event goes to the app's log.
 */
object EventTracker {
    fun onEvent(context: Context, event: String) {
        LogUtils.i("EventTracker", context.javaClass.simpleName + " " + event)
    }
}
