package com.torravel.foreign.history.view

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.titlebar.TitleBar
import kotlin.jvm.internal.Lambda
import kotlin.o00O0O00.runcoboo00O0oO0.oruncobo0oo

class NewHistoryActivityCancelClick(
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
     * Leaves select mode and returns the screen to normal mode.
     */
    public override fun invoke(view: View?) {
        this.activity.setSelectMode(false);
        // Sending false tells receivers of CAN_SELECTED_ACTION to turn selection off.
        LocalBroadcastManager.getInstance(this.activity.getCtx()).sendBroadcast(Intent("CAN_SELECTED_ACTION").putExtra("KEY_CAN_SELECTED", false));
        this.activity.updateTitleBar(this.titleBar, true, true);
        // Selections are dropped before the list is refreshed.
        this.activity.getSelectedList().clear();
        NewHistoryActivity.refreshList(this.activity);
        this.activity.setNormalMode(true);

        with(activity){
            showHistory(getHistoryData())
        }
    }
}
