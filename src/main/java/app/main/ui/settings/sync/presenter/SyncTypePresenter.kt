/*
 * Builds the list of sync services offered to the user when the presenter starts, reading each
 * label from string resources through the view's context, creating every item unchosen, and then
 * passing the list to the view.
 */
package app.main.ui.settings.sync.presenter

import com.torravel.foreign.base.BasePresenter
import com.app.main.sync.googlefit.GoogleFitManager
import com.dravanex.runcobo.R

class SyncTypePresenter(view: SyncTypeView) : BasePresenter<SyncTypeView>(view) {

    override fun start() {
        val dataList = ArrayList<SyncTypeItem>()
        val fit_bit = view.ctx.getResources().getString(R.string.fit_bit)
        // This entry is always added first, so the list is never empty.
        dataList.add(createItem(fit_bit, false))

        // Google Fit is only offered where it is supported
        if (GoogleFitManager.isGooglePlayServicesAvailable(view.ctx)) {
            val google_fit = view.ctx.getResources().getString(R.string.google_fit)
            dataList.add(createItem(google_fit, false))
        }
        view.showItems(dataList)
    }

    fun createItem(name: String, choose: Boolean): SyncTypeItem {
        return SyncTypeItem(name, choose)
    }
}
