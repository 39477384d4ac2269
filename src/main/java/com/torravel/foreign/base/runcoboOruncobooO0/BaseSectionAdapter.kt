/*
 * An abstract RecyclerView adapter over a mutable item list, where subclasses build holders for
 * each view type that getItemType picks (0 by default). Binding passes work to the holder and sets
 * a click listener. reset, addSection, removeSection and refreshItem change the rows and notify
 * the RecyclerView.
 */
package com.torravel.foreign.base.runcoboOruncobooO0

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.holder.BaseItemHolder

abstract class BaseSectionAdapter<T>(
    var context: Context,
    var items: ArrayList<T> = arrayListOf()
) : RecyclerView.Adapter<BaseItemHolder<T>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T> {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseItemHolder<T>, position: Int) {
        holder.bind(items[position], position)
        // The listener looks up the holder's current adapter position at click time.
        // holder.onBind runs before onItemClicked.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // Ignores clicks while the holder has no adapter position, which would otherwise index
            // items with -1.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            holder.onBind(items[pos], pos)
            onItemClicked(items[pos], pos)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItemType(position, items[position])
    }

    open fun getItemType(position: Int, item: T): Int {
        return 0
    }

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T>

    open fun onItemClicked(item: T, position: Int) {

    }

    @SuppressLint("NotifyDataSetChanged")
    open fun reset(sections: List<T> = listOf()) {
        // Clears and refills the same ArrayList instead of replacing it; an empty list clears
        // every row.
        this.items.clear()
        this.items.addAll(sections)
        notifyDataSetChanged()
    }

    /**
     * 在指定位置插入item
     * 如果position = -1则不做任何操作
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addSection(item: T, position: Int = -1) {
        // With the default of -1, a call without a position does nothing; other values go to
        // ArrayList.add, which needs 0 to size.
        if (position == -1) return
        this.items.add(position, item)
        notifyDataSetChanged()
    }

    fun removeSection(position: Int) {
        // Ignores out-of-range positions: with 3 items, 3 does nothing, while 1 removes the middle
        // row.
        if (position >= 0 && position < itemCount) {
            items.removeAt(position)
            notifyItemRangeRemoved(position, 1)
        }
    }

    fun refreshItem(position: Int) {
        if (position < 0) return
        notifyItemChanged(position)
    }

}
