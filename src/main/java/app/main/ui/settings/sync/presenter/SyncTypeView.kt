package app.main.ui.settings.sync.presenter

import com.torravel.foreign.base.BasePresenter

/** The screen listing the platforms a measurement can be synced to. */
interface SyncTypeView : BasePresenter.BaseView {
    fun showItems(items: List<SyncTypeItem>)
}
