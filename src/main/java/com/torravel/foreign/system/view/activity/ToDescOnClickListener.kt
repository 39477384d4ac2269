/*
 * A View.OnClickListener, not a function type like the button handlers, that opens the description
 * screen with FLAG_ACTIVITY_CLEAR_TOP through startActivityAndFinish.
 */
package com.torravel.foreign.system.view.activity

import android.content.Intent
import android.view.View
import com.torravel.foreign.titlebar.TitleBar

internal class ToDescOnClickListener (val titleBar: TitleBar,
                                      val activity: BleDetectionResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The context comes from the title bar; the clicked view v is unused.
        val context = titleBar.context
        val intent = BleDetectionDescActivity.newIntent(context).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivityAndFinish(intent)
    }

}
