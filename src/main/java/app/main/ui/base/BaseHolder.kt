package app.main.ui.base

import android.content.Context
import android.view.View

/** A list row holder: createView makes its view once, bindView shows one entry in it. */
abstract class BaseHolder<T> {
    abstract fun createView(context: Context): View

    abstract fun bindView(data: T, index: Int)
}
