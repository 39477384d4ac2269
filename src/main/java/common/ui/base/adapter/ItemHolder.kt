package common.ui.base.adapter

import android.content.Context
import android.view.View

/**
 * One row of a SimpleRecyclerAdapter: builds its view in code, shows an item and handles a tap on
 * the row.
 */
abstract class ItemHolder<T> {
    lateinit var view: View

    abstract fun createView(context: Context): View

    abstract fun bind(data: T, position: Int)

    open fun onItemClick(data: T, position: Int) {}

    /** The context the row's view was made in. */
    fun createContext(): Context = view.context
}
