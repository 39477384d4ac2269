package app.health.core.main.util

import android.app.Activity
import app.library.base.domain.util.sp.SpHelper

/**
 * Counts the main screen's starts (kept under "key_main_start_count").
 */
object StartupChecker {
    const val KEY_START_COUNT = "key_main_start_count"

    fun check(activity: Activity) {
        SpHelper.put(KEY_START_COUNT, SpHelper.getInt(KEY_START_COUNT, 0) + 1)
    }
}
