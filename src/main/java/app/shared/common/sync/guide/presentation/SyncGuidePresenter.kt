package app.shared.common.sync.guide.presentation

import com.dravanex.runcobo.R

/**
 * Lists the health services a new account can sync with, in the order the guide opens their
 * screens: Fitbit, Google Fit, Samsung Health.
 */
class SyncGuidePresenter(private val view: SyncGuideView) {

    fun loadData() {
        val names = listOf(R.string.fitbit, R.string.google_fit, R.string.samsung_health)
        view.showGuideList(names.map { SyncGuideItem(view.ctx.getString(it)) })
    }
}
