/*
 * Lists items in RecyclerView rows built in code: each new row gets a fresh ItemHolder from
 * holderFactory, and each bind hands it the item and position.
 */
package common.ui.base.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list whose rows are made by holderFactory, one ItemHolder a row. */
class SimpleRecyclerAdapter<T>(private val holderFactory: () -> ItemHolder<T>) :
    RecyclerView.Adapter<SimpleRecyclerAdapter.Holder<T>>() {

    private val items = ArrayList<T>()

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val itemHolder = holderFactory()
        // Set before Holder is built, because the ViewHolder takes itemHolder.view as its row.
        itemHolder.view = itemHolder.createView(parent.context)
        return Holder(itemHolder)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        val data = items[position]
        holder.itemHolder.bind(data, position)
        // The click passes the item bound here with the row's position at tap time.
        holder.itemView.setOnClickListener { holder.itemHolder.onItemClick(data, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class Holder<T>(val itemHolder: ItemHolder<T>) : RecyclerView.ViewHolder(itemHolder.view)
}
