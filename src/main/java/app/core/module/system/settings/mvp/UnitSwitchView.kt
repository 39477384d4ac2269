package app.core.module.system.settings.mvp

import com.torravel.foreign.base.BasePresenter

/**
 * The unit screen: shows the weight or height units, the one in use checked.
 */
interface UnitSwitchView : BasePresenter.BaseView {
    fun showUnits(units: List<UnitItem>)
}

/** One unit of the list: its name as shown and whether it is the one in use. */
data class UnitItem(val name: String, var checked: Boolean)
