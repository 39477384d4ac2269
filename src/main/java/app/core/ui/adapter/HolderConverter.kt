package app.core.ui.adapter

import android.content.Context
import android.view.View

/** Makes a list row's view and fills it with one item; taps on the row come back to it. */
abstract class HolderConverter<T> {
    abstract fun createView(context: Context): View

    abstract fun bind(view: View, data: T, index: Int)

    /** The view factory as a function, for builders that take one. */
    val createViewFun: (Context) -> View
        get() = { context -> createView(context) }

    open fun onClick(data: T, index: Int) {}

    open fun onLongClick(data: T, index: Int) {}
}
