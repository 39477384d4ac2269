/*
 * Retry handler that ignores the clicked view, builds a fresh BleDetectionActivity intent from the
 * button's context and passes it to startActivityAndFinish.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import android.widget.Button

internal class FailureRetryClick(val button: Button,
                                val activity: BleDetectionResultActivity) : ((View?) -> Unit) {


    override fun invoke(view: View?) {
        val context = button.context
        activity.startActivityAndFinish(BleDetectionActivity.newIntent(context))
    }
}
