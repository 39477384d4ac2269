package app.core.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of items, each shown by the HolderConverter that
 * holderConverterFactory gives for the item's view type (viewTypeFactory). The view types are
 * worked out once per data change (notifyDataChanged) and read when the views are bound.
 */
open class AmazingAdapter<T : Any, R : Any>(
    sections: List<T>,
    private val holderConverterFactory: (hashCode: Int) -> HolderConverter<out T>,
    private val viewTypeFactory: (data: T, position: Int) -> Int
) : RecyclerView.Adapter<AmazingAdapter.Holder>() {

    val items: ArrayList<T> = ArrayList(sections)

    private val viewTypes = ArrayList<Int>()

    init {
        notifyDataChanged()
    }

    class Holder(val converter: HolderConverter<Any>, view: android.view.View) : RecyclerView.ViewHolder(view)

    /** Works the view types out again from the items. */
    fun notifyDataChanged() {
        viewTypes.clear()
        items.forEachIndexed { index, item -> viewTypes.add(viewTypeFactory(item, index)) }
    }

    /** Redraws every row. */
    fun notifyViewsChanged() = notifyDataSetChanged()

    /** Inserts data at position (the end when position is past it); sectionIndex -1 is the top level. */
    fun addItems(data: List<T>, sectionIndex: Int, position: Int) {
        val at = position.coerceIn(0, items.size)
        items.addAll(at, data)
        notifyDataChanged()
        notifyItemRangeInserted(at, data.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = viewTypes[position]

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val converter = holderConverterFactory(viewType) as HolderConverter<Any>
        return Holder(converter, converter.createView(parent.context))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.converter.bind(holder.itemView, item, position)
        holder.itemView.setOnClickListener { holder.converter.onClick(item, holder.adapterPosition) }
        holder.itemView.setOnLongClickListener {
            holder.converter.onLongClick(item, holder.adapterPosition)
            true
        }
    }
}
