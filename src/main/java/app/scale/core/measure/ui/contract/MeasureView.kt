/*
 * Declares measure screen callbacks; lastWeight has a default getter that implementers can
 * override.
 */
package app.scale.core.measure.ui.contract

import com.torravel.foreign.base.BasePresenter

interface MeasureView : BasePresenter.BaseView {
    fun switchToWeighing()

    fun clearInput()

    val lastWeight: String
        get() = "s"
}
