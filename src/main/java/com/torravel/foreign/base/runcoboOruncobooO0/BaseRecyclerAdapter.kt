/*
 * An abstract RecyclerView adapter that inflates one fixed layout for every row, wraps it in a
 * BaseViewHolder, and passes each item and its position to the subclass's bindItem.
 */
package com.torravel.foreign.base.runcoboOruncobooO0

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.holder.BaseViewHolder

abstract class BaseRecyclerAdapter<T>(
    var context: Context,
    private val layoutId: Int,
    protected var data: List<T> = listOf()
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Returns early on an empty list so data[position] is never read out of range.
        if (data.isEmpty()) return
        bindItem(holder, data[position], position)
    }

    /**
     * 填充 Item 数据
     */
    abstract fun bindItem(holder: BaseViewHolder?, item: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Uses the position as the item id, so row 3 gets id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
