/*
 * Holds a RecyclerView item view with its context and caches child views by id, so each id goes
 * through findViewById only once per holder. The companion builds holders from an existing view or
 * by inflating a layout.
 */
package com.torravel.foreign.base.holder

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(
    var mContext: Context,
    mRootView: View
) :
    RecyclerView.ViewHolder(mRootView) {

    public companion object {

        fun create(context: Context, view: View): BaseViewHolder =
            BaseViewHolder(context, view)

        fun create(context: Context, parent: ViewGroup?, layoutId: Int): BaseViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself; the parent
            // only supplies layout params.
            return LayoutInflater.from(context).inflate(layoutId, parent, false).let { view ->
                BaseViewHolder.create(context, view)
            }
        }
    }

    // Cache of child views looked up by id
    private val mViews = SparseArray<View>()

    fun <T : View> getView(viewId: Int): T {
        var view = mViews.get(viewId)
        // An id that is not in the layout yields null, so the !! below throws.
        if (view == null) {
            view = itemView.findViewById<T>(viewId)
            mViews.put(viewId, view)
        }
        return view!! as T
    }
}
