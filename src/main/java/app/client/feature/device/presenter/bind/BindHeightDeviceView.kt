package app.client.feature.device.presenter.bind

import com.torravel.foreign.base.BasePresenter

/** The height-meter bind screen: told when no meter turns up in time and when one is bound. */
interface BindHeightDeviceView : BasePresenter.BaseView {
    fun showDialog()
    fun showBindSuccess()
}
