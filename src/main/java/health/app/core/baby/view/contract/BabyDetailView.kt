package health.app.core.baby.view.contract

import com.torravel.foreign.user.model.BabyDetailListModel

/**
 * The baby detail screen: its growth records grouped by day (null when there are none), loaded
 * again after a record is deleted.
 */
interface BabyDetailView : app.core.main.baby.view.detail.BabyDetailView {
    fun setMeasureDataList(list: List<BabyDetailListModel>?)

    fun loadData()

    override fun showBabyDetailList(list: List<BabyDetailListModel>?) = setMeasureDataList(list)

    override fun refreshView() = loadData()

    override fun onDeleteFailed() {}

    override fun showLoading() {}

    override fun showError() {}

    override fun showEmpty() {}
}
