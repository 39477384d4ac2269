package app.shared.core.analytics

import android.content.Context
import app.core.main.analytics.AnalyticsUtils

/** The events of what users do on a screen, counted by the app's analytics. */
object EventTracker {
    fun onEvent(context: Context?, event: String) {
        AnalyticsUtils.trackEvent(context, event)
    }
}
