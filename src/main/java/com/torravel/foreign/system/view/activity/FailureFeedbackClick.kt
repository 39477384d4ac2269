/*
 * Feedback-button handler for a failed result: builds the feedback intent from the button's
 * context and the check code given at construction, then passes it to the activity's
 * startActivityAndFinish.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import android.widget.Button

internal class FailureFeedbackClick(val button: Button,
                                    val activity: BleDetectionResultActivity,
                                    val checkCode: Int) : ((View?) -> Unit) {


    override fun invoke(view: View?) {
        val intent = NewFeedBackActivity.getContent(button.context, checkCode)
        activity.startActivityAndFinish(intent)
    }
}
