package app.ui.kit.recycler

import android.content.Context
import android.view.View

/** One row of a SimpleListAdapter: its view, made once, then bound to each item it shows; a tap on it is its click. */
abstract class ItemHolder<T> {
    lateinit var view: View

    val context: Context
        get() = view.context

    abstract fun createView(context: Context): View

    abstract fun onBind(data: T, index: Int)

    open fun onItemClick(data: T, index: Int) {}
}
