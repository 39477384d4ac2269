package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of rows of several kinds: viewType tells a row's kind, holderFactory makes the
 * BaseViewHolder that builds and binds rows of that kind (a factory may hand out the same holder
 * for a kind that has only one row). A tap on a row goes to its holder's onItemClick. E is the
 * type the subclass names for what its rows hand on; the adapter does not use it.
 */
open class BaseAdapter<T, E>(
    datas: List<T> = emptyList(),
    private val holderFactory: (Int) -> BaseViewHolder<*>,
    private val viewType: (T, Int) -> Int = { _, _ -> 0 }
) : RecyclerView.Adapter<ItemHolder>() {

    private val data: MutableList<T> = ArrayList(datas)

    fun getData(): List<T> = data

    /** Replaces the rows and shows them. */
    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** Puts a row in at position; the caller tells the list to show it. */
    fun addItem(item: T, position: Int) {
        data.add(position, item)
    }

    fun removeItem(position: Int) {
        data.removeAt(position)
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = viewType(data[position], position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        @Suppress("UNCHECKED_CAST")
        val holder = holderFactory(viewType) as BaseViewHolder<Any?>
        val itemHolder = ItemHolder(holder.initView(parent.context), holder)
        holder.viewHolder = itemHolder
        return itemHolder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = data[position]
        holder.holder.initData(item, position)
        holder.itemView.setOnClickListener { holder.holder.onItemClick(item, position) }
    }

    override fun onViewAttachedToWindow(holder: ItemHolder) {
        holder.holder.onAttached()
    }

    override fun onViewRecycled(holder: ItemHolder) {
        holder.holder.onRecycled()
    }
}
