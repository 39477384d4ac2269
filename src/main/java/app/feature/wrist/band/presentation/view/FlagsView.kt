/*
 * View contract extending BaseView whose one callback receives a BooleanArray of flags.
 */
package app.feature.wrist.band.presentation.view

import com.torravel.foreign.base.BasePresenter.BaseView

interface FlagsView : BaseView {
    fun onFlags(booleanArrayOf: BooleanArray)
}
