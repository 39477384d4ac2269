package app.shared.common.sync.guide.presentation

import android.content.Context

/** The sync guide screen: the health services it offers. */
interface SyncGuideView {
    val ctx: Context

    fun showGuideList(listData: List<SyncGuideItem>)
}
