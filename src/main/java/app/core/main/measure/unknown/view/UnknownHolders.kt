package app.core.main.measure.unknown.view

import android.content.Context
import android.view.View
import app.core.main.adapter.BaseHolder

/** The row of view type 1: an empty one. */
internal class EmptyHolder : BaseHolder<Any>() {
    override fun createView(context: Context): View = View(context)

    override fun bind(data: Any, position: Int) {}
}

/** The row of a view type the list does not know: an empty one. */
internal class DefaultHolder : BaseHolder<Any>() {
    override fun createView(context: Context): View = View(context)

    override fun bind(data: Any, position: Int) {}
}
