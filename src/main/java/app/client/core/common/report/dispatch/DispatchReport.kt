package app.client.core.common.report.dispatch

import app.shared.core.analytics.EventTracker
import com.torravel.foreign.base.BaseApplication

/** Counts, in the app's analytics, that stored measurements were given to their users. */
object DispatchReport {
    const val EVENT = "storage_data_dispatched"

    fun report() = EventTracker.onEvent(BaseApplication.getInstance(), EVENT)
}
