package app.core.main.base

import android.content.Context
import android.view.View

/**
 * Makes a screen's header view once and fills it with each new data; bindData reads the context
 * the view was made in.
 */
abstract class HeadBinder<T> {
    lateinit var context: Context

    abstract fun createView(context: Context): View

    abstract fun bindData(data: T, index: Int)

    /** Makes the header in context and keeps that context for the binds that follow. */
    fun attach(context: Context): View {
        this.context = context
        return createView(context)
    }
}
