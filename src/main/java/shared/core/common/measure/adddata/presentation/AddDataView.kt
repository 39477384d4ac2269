package shared.core.common.measure.adddata.presentation

import android.content.Context

/** The manual-entry screen as its presenter drives it. */
interface AddDataView {
    val ctx: Context

    /** The entry is stored: the screen closes. */
    fun closeView()

    /** The user already has a measurement at that time: nothing is stored. */
    fun clearInput()
}
