/*
 * Declares view callbacks for showing an empty state and reloading.
 */
package app.scale.core.measure.ui.contract

import com.torravel.foreign.base.BasePresenter

interface MainView : BasePresenter.BaseView, BasePresenter.ExtendedView {
    fun showEmpty()

    fun reload()
}
