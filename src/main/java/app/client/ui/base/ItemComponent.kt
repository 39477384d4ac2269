package app.client.ui.base

import android.content.Context
import android.view.View

/** A list item's view: made once by createView, then bound to each item it shows and unbound from it. */
abstract class ItemComponent<T> {
    abstract fun createView(context: Context): View

    abstract fun bind(data: T, index: Int)

    abstract fun unbind(data: T, index: Int)
}
