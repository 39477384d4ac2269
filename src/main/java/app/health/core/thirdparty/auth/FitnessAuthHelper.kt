package app.health.core.thirdparty.auth

import android.app.Activity
import android.content.Intent
import app.core.common.base.util.log.LogUtils

/**
 * The sign-in answers of the fitness platforms (Google Fit, Fitbit) coming back to the main
 * screen. No platform sign-in is started in this build, so answers are only logged.
 */
object FitnessAuthHelper {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.d("FitnessAuthHelper", "result $requestCode/$resultCode")
    }

    fun release(activity: Activity) {}
}
