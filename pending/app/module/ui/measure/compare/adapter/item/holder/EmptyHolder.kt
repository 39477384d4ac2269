/*
 * Builds a placeholder holder: its view is an empty FrameLayout, and bind ignores whatever data it
 * receives.
 */
package app.module.ui.measure.compare.adapter.item.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.torravel.foreign.base.holder.BaseHolder

/**
 * 占位holder
 */
class EmptyHolder(context: Context, itemView: View) : BaseHolder<Any>(context, itemView) {
    /**
     * There is nothing to show, so the data and position are both ignored.
     */
    override fun bind(data: Any, position: Int) {
    }

    companion object factory {
        fun create(context: Context): EmptyHolder {
            val view = FrameLayout(context)
            // An empty frame set to wrap content takes no space.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return EmptyHolder(context, view)
        }
    }
}
