/*
 * A click handler that ends a scale measurement. When the user is logged out, or the screen was
 * opened from the main screen, it finishes the activity and sends the local
 * broadcast_measure_finish broadcast. Otherwise it starts MainActivity with CLEAR_TOP.
 */
package com.torravel.foreign.measure.view.view

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.main.view.activity.MainActivity

class ScaleMeasureFinishListener(private val layout: RelativeLayout, private val activity: ScaleMeasureActivity) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // The measuring flag is cleared on every path, before the activity is finished or left.
        activity.setMeasuring(false)
        if (activity.isLoggedIn()) {
            if (activity.isFromMain()) {
                activity.finish()
                LocalBroadcastManager.getInstance(layout.context).sendBroadcast(Intent("broadcast_measure_finish"))
            } else {
                // Return to the existing main screen, clearing activities above it
                val intent = MainActivity.newIntent(layout.context)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        } else {
            // A logged-out user takes the same finish-and-broadcast path as a logged-in user who
            // came from the main screen.
            activity.finish()
            LocalBroadcastManager.getInstance(layout.context).sendBroadcast(Intent("broadcast_measure_finish"))
        }
    }
}
