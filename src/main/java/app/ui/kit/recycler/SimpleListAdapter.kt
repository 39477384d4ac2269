/*
 * A RecyclerView adapter over a fixed list: each row's ItemHolder comes from the factory, creates
 * its view once, then binds each item it shows.
 */
package app.ui.kit.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list of items, each row made by the holder the factory gives and bound to its item. */
class SimpleListAdapter<T>(private val items: List<T>, private val factory: () -> ItemHolder<T>) :
    RecyclerView.Adapter<SimpleListAdapter.Holder<T>>() {

    class Holder<T>(val itemHolder: ItemHolder<T>) : RecyclerView.ViewHolder(itemHolder.view)

    fun getItem(index: Int): T = items[index]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val itemHolder = factory()
        // The view must be set before Holder is made, since its constructor reads itemHolder.view,
        // a lateinit.
        itemHolder.view = itemHolder.createView(parent.context)
        return Holder(itemHolder)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        val data = items[position]
        holder.itemHolder.onBind(data, position)
        // The tap passes the item and position captured at this bind.
        holder.itemView.setOnClickListener { holder.itemHolder.onItemClick(data, position) }
    }
}
