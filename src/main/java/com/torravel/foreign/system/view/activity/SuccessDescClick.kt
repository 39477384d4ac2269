/*
 * Opens the description screen from a success result, passing the intent to
 * startActivityAndFinish.
 */
package com.torravel.foreign.system.view.activity

import android.content.Intent
import android.view.View
import android.widget.Button

internal class SuccessDescClick(val button: Button,
                                val activity: BleDetectionResultActivity) : ((View?) -> Unit) {


    override fun invoke(view: View?) {
        val context = button.context
        // setFlags replaces any flags newIntent set; CLEAR_TOP reuses an existing description
        // activity in the task and closes those above it.
        val intent = BleDetectionDescActivity.newIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivityAndFinish(intent)
    }
}
