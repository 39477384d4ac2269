package app.health.core.thirdparty.auth

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.main.sync.googlefit.GoogleFitManager
import com.torravel.foreign.system.view.activity.GoogleFitActivity

/**
 * The sign-in answers of Google Fit coming back to the main screen: a measurement's upload asks
 * for the Google sign-in from the main screen (GoogleFitManager.syncData), whose answer lands in
 * its onActivityResult. GoogleFitManager handles it; its outcome reaches the main screen as
 * DEAL_GOOGLE_ACTION (DEAL_GOOGLE_SWITCH true when connected), until the screen releases it.
 */
object FitnessAuthHelper {
    private val receivers = HashMap<Activity, BroadcastReceiver>()

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (!receivers.containsKey(activity)) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(GoogleFitActivity.DEAL_GOOGLE_ACTION)
                        .putExtra(GoogleFitActivity.DEAL_GOOGLE_SWITCH_KEY, intent.action == GoogleFitManager.GOOGLE_FIT_SUCCESS))
                }
            }
            val filter = IntentFilter(GoogleFitManager.GOOGLE_FIT_SUCCESS)
            filter.addAction(GoogleFitManager.GOOGLE_FIT_FAILURE)
            LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter)
            receivers[activity] = receiver
        }
        GoogleFitManager.onActivityResult(activity, requestCode, resultCode, data)
    }

    fun release(activity: Activity) {
        receivers.remove(activity)?.let { LocalBroadcastManager.getInstance(activity).unregisterReceiver(it) }
    }
}
