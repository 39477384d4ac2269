package app.core.main.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** One row of an ItemAdapterBase: builds its view in code, shows an item and hears a tap on it. */
abstract class ItemHolder<T> {
    lateinit var view: View

    abstract fun createView(context: Context): View

    abstract fun bind(data: T, position: Int)

    open fun onClick(data: T, position: Int) {}

    /** The context the row's view was made in. */
    fun containerContext(): Context = view.context
}

/** A list of items, one row each, made by holderFactory. */
class ItemAdapterBase<T>(val items: MutableList<T>, private val holderFactory: () -> ItemHolder<T>) :
    RecyclerView.Adapter<ItemAdapterBase.Holder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val itemHolder = holderFactory()
        itemHolder.view = itemHolder.createView(parent.context)
        return Holder(itemHolder)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        holder.itemHolder.bind(items[position], position)
        holder.itemView.setOnClickListener {
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION) holder.itemHolder.onClick(items[at], at)
        }
    }

    override fun getItemCount(): Int = items.size

    class Holder<T>(val itemHolder: ItemHolder<T>) : RecyclerView.ViewHolder(itemHolder.view)
}

/** Dividers under the rows: divider tells, for an item, its position, row and list, which one. */
fun <T> ItemAdapterBase<T>.dividerDecoration(divider: (T, Int, View, RecyclerView) -> DividerDecoration.Divider): DividerDecoration =
    DividerDecoration { view, parent ->
        val position = parent.getChildAdapterPosition(view)
        if (position in items.indices) divider(items[position], position, view, parent) else DividerDecoration.emptyDivider()
    }

/** Draws under each row the divider its row asks for: a line of a height, colour and insets. */
class DividerDecoration(private val dividerOf: (View, RecyclerView) -> Divider) : RecyclerView.ItemDecoration() {

    /** A line size px high, inset by startPadding and endPadding, in color. */
    class Divider(val size: Int, val startPadding: Int, val endPadding: Int, val color: Int)

    companion object {
        fun emptyDivider() = Divider(0, 0, 0, 0)
    }

    private val paint = Paint()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dividerOf(view, parent).size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val divider = dividerOf(child, parent)
            if (divider.size <= 0) continue
            paint.color = divider.color
            c.drawRect((child.left + divider.startPadding).toFloat(), child.bottom.toFloat(),
                (child.right - divider.endPadding).toFloat(), (child.bottom + divider.size).toFloat(), paint)
        }
    }
}
