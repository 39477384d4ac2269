package app.core.main.report.export

import com.torravel.foreign.base.BasePresenter

/**
 * The history screen the export presenter fills: the records it lists, and a reload once records
 * were deleted.
 */
interface ExportView : BasePresenter.BaseView {
    fun showList(list: List<Any>)

    fun refresh(isGirth: Boolean, isWater: Boolean)
}
