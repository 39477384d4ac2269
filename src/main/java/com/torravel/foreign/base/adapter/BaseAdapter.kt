package com.torravel.foreign.base.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows of several kinds: getItemType tells a row's kind, the subclass makes its holder;
 * a tapped row goes to onItemClickListener.
 */
abstract class BaseAdapter<T>(val context: Context, val data: ArrayList<T> = ArrayList()) :
    RecyclerView.Adapter<BaseHolder<T>>() {

    var onItemClickListener: ((data: T, position: Int) -> Unit)? = null

    abstract fun getItemType(position: Int, data: T): Int

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = getItemType(position, data[position])

    override fun onBindViewHolder(holder: BaseHolder<T>, position: Int) {
        val item = data[position]
        holder.bind(item, position)
        holder.itemView.setOnClickListener { onItemClickListener?.invoke(item, position) }
    }
}
