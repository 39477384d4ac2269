package app.client.modules.wrist.mvp.view

import com.torravel.foreign.base.BasePresenter

/** Shows the stored heart-rate detection mode (0 automatic, 1 manual). */
interface HeartRateView : BasePresenter.BaseView {
    fun setSelection(position: Int)
}
