package com.torravel.foreign.history.view

import android.view.View
import app.shared.core.data.bean.HistoryInfoBean
import app.shared.core.support.store.HistoryInfoRepository
import com.torravel.foreign.titlebar.TitleBar
import kotlin.jvm.internal.Lambda
import kotlin.o00O0O00.runcoboo00O0oO0.oruncobo0oo

class NewHistoryActivityPersonClick(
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
    public override fun invoke(view: View?) {
        // The record is looked up by this id together with the current owner.
        val infoBean: HistoryInfoBean? = HistoryInfoRepository.INSTANCE.findById(this.id, this.activity.getCurrentOwner());
        this.activity.setDetailOpened(true);
        // With no matching record, the server id and the timestamp both fall back to 0.
        val valueOf: Long = infoBean?.serverId ?: 0L;
        val timestamp = 0L
        val valueOf2: Long = if (infoBean != null) {
            // A record with a null timestamp also opens with 0.
            infoBean!!.timeStamp ?: timestamp
        } else {
            0L
        };
        activity.openHistoryDetail(valueOf, valueOf2);
    }
}
