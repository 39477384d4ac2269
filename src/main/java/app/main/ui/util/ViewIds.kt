package app.main.ui.util

import android.view.View

/** Ids for views built in code. */
object ViewIds {
    fun next(): Int = View.generateViewId()
}
