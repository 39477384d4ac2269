/*
 * Click handler that passes the activity's current share content to ShareUtil.shareDataFile, with
 * no storage permission check first.
 */
package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import com.torravel.foreign.base.ShareUtil

internal class ShareDataShareClick(val button: Button, val activity: ShareDataActivity) : (View?) -> Unit {
    override fun invoke(view: View?) {
        ShareUtil.shareDataFile(button.context, activity.shareContent())
    }
}
