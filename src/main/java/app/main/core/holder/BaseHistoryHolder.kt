package app.main.core.holder

import android.content.Context
import android.view.View

/**
 * A row holder of a history list: [getView] makes the row's view (createView) for its context,
 * then bindData fills it with one entry and bindExtra with what the entry adds beyond it.
 */
abstract class BaseHistoryHolder<T> {
    lateinit var context: Context
        private set

    fun getView(context: Context): View {
        this.context = context
        return createView(context)
    }

    abstract fun createView(context: Context): View

    abstract fun bindData(data: T, index: Int)

    abstract fun bindExtra(data: T, index: Int)
}
