package app.core.common.view

import android.view.View

/** Ids for views built in code. */
object ViewIdGenerator {
    @JvmStatic
    fun nextId(): Int = View.generateViewId()

    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()
}
