package com.torravel.foreign.history.view

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.shared.core.analytics.EventTracker
import com.torravel.foreign.titlebar.TitleBar
import kotlin.jvm.internal.Lambda
import kotlin.o00O0O00.runcoboo00O0oO0.oruncobo0oo

class NewHistoryActivitySelectClick(
    @JvmField
    val titleBar:TitleBar,
    @JvmField
    val activity:NewHistoryActivity,
    @JvmField
    val ref: oruncobo0oo.runcoboOruncobo0Oo_2,
    @JvmField
    val list:List<Any>?,
    @JvmField
    val id:Long
) : Lambda<Unit>(1), (View?) -> Unit {
    /**
     * Enters select mode, the reverse of the cancel handler.
     */
    public override fun invoke(view: View?) {
        this.activity.setSelectMode(true);
        // Sending true tells receivers of CAN_SELECTED_ACTION to allow selection.
        LocalBroadcastManager.getInstance(this.activity.getCtx()).sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", true));
        this.activity.updateTitleBar(this.titleBar, false, false);
        // An analytics event is logged each time select mode is entered.
        EventTracker.onEvent(this.activity, "app_lishishuju_xuanqu")
    }
}
