package app.client.core.girth.goal

import com.torravel.foreign.base.BasePresenter

/** The girth goal screen. */
interface GirthView : BasePresenter.BaseView {
    /** The goal equals the current value. */
    fun showNoChange()

    /** No record holds a value of the girth type, so no goal can start from one. */
    fun showNoData()

    fun refresh()
}
