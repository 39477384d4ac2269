package common.ui.base.util

import android.view.View

object ViewIdUtils {
    /** A view id that no other generated id takes. */
    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()
}
