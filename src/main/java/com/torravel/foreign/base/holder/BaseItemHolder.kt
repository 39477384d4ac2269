/*
 * Adds typed binding to the caching view holder: subclasses must implement bind, while onBind is
 * an optional hook that does nothing unless overridden.
 */
package com.torravel.foreign.base.holder

import android.content.Context
import android.view.View

abstract class BaseItemHolder<T>(mContext: Context, itemView: View) : BaseViewHolder(mContext, itemView) {

    abstract fun bind(data: T, position: Int)

    open fun onBind(data: T, index: Int) {}
}
