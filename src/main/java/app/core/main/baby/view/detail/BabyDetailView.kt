package app.core.main.baby.view.detail

import com.torravel.foreign.base.ui.contract.BaseView
import com.torravel.foreign.user.model.BabyDetailListModel

/** A baby's growth records, grouped by day (null when there are none). */
interface BabyDetailView : BaseView {
    fun showBabyDetailList(list: List<BabyDetailListModel>?)

    fun onDeleteFailed()

    fun refreshView()
}
