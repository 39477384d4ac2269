package lib.common.core.push.handler

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.ui.support.helper.notification.NotificationHelper
import java.util.Objects

/**
 * What the app does with a push message: tells the running screens of it and shows its
 * notification, which opens the app.
 */
object PushHelper {

    /** Local broadcast of a received push; extras [EXTRA_TYPE] and [EXTRA_CODE]. */
    const val ACTION_PUSH_RECEIVED = "action_push_received"
    const val EXTRA_TYPE = "push_type"
    const val EXTRA_CODE = "push_code"

    /** Whether this app's process is the one the user sees now. */
    fun isAppForeground(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any {
            it.pid == Process.myPid() && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /** Tells the app's screens that a push of pushType (with its code) came in. */
    fun handlePush(context: Context, pushType: String?, code: String?) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(ACTION_PUSH_RECEIVED).putExtra(EXTRA_TYPE, pushType).putExtra(EXTRA_CODE, code)
        )
    }

    /**
     * Posts the push's notification; ticker is the line the status bar shows first. Each message
     * has its own notification, so a feedback reply after a notice does not replace it.
     */
    fun showNotification(context: Context, ticker: String, title: String?, body: String?) {
        NotificationHelper(context).withId(Objects.hash(title, body)).sendNotification(title, body, ticker)
    }
}
