/*
 * Shows the sync guide's items in a RecyclerView, each row a single TextView built in code in the
 * theme colour. setData swaps the whole list and redraws every row. A tap calls onItemClick with
 * the row's item and its adapter position.
 */
package app.shared.common.sync.guide.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shared.common.sync.guide.presentation.SyncGuideItem
import org.jetbrains.anko.dip

/**
 * The sync guide's rows, one per health service in the theme colour; a tap hands the item and
 * its position on.
 */
class SyncGuideAdapter(private val context: Context,
                       private val themeColor: Int,
                       private val onItemClick: (SyncGuideItem, Int) -> Unit) : RecyclerView.Adapter<SyncGuideAdapter.Holder>() {
    private var items: List<SyncGuideItem> = emptyList()

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setData(data: List<SyncGuideItem>) {
        // Keeps the caller's list itself, not a copy, so later changes to it show only after
        // another notify.
        items = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(context)
        // Each row is as wide as the list and 56dp high.
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.dip(56))
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(context.dip(25), 0, context.dip(25), 0)
        textView.textSize = 16f
        textView.setTextColor(themeColor)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = items[position].name
        // The item is the one bound at this position, and the index is the holder's adapter
        // position, read when the tap happens.
        holder.textView.setOnClickListener { onItemClick(items[position], holder.adapterPosition) }
    }

    override fun getItemCount(): Int = items.size
}
