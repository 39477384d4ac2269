package app.modules.core.measure.ui.view

import com.torravel.foreign.base.ui.contract.BaseView

/** The result of a baby's measurement. */
interface BabyMeasureResultView : BaseView {
    /** The backend has the growth record. */
    fun onUploadSuccess()
}
