package com.torravel.foreign.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a BaseAdapter: shows the item it is bound to. */
abstract class BaseHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: T, position: Int)
}
