/*
 * Success feedback handler: unlike the failure variant, it reads activity.checkCode when clicked,
 * not at construction, then passes the feedback intent to startActivityAndFinish.
 */
package com.torravel.foreign.system.view.activity

import android.view.View
import android.widget.Button

internal class SuccessFeedbackClick(val button: Button,
                                    val activity: BleDetectionResultActivity) : ((View?) -> Unit) {


    override fun invoke(view: View?) {
        val intent = NewFeedBackActivity.getContent(button.context, activity.checkCode)
        activity.startActivityAndFinish(intent)
    }
}
