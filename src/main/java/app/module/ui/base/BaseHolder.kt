package app.module.ui.base

import android.content.Context
import android.view.View

/** Builds one kind of row of a BaseAdapter and shows an item in it (null for a row with no item, such as a footer). */
abstract class BaseHolder<T> {
    abstract fun createView(context: Context): View

    abstract fun bind(data: T?, position: Int)
}
