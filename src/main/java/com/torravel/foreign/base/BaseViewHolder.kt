package com.torravel.foreign.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView holder that keeps its row view under the view's own type. */
open class BaseViewHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
