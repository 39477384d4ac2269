/*
 * RecyclerView adapter over a fixed list of titles. Each row is a code-built TextView, 44dp high
 * with 16dp side padding, and a tap passes the row's index to the single listener.
 */
package common.menu.base.list.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

/** A menu's entries, one row each; a tap on a row tells the listener its index. */
class MenuListAdapter(private val titles: List<String>) : RecyclerView.Adapter<MenuListAdapter.Holder>() {

    interface OnItemClickListener {
        fun onClick(index: Int)
    }

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Null until set; taps before then do nothing.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val tv = TextView(parent.context)
        tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tv.dip(44))
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setPadding(tv.dip(16), 0, tv.dip(16), 0)
        tv.textSize = 15f
        return Holder(tv)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.textView.text = titles[position]
        // adapterPosition is read when the tap happens, so the index follows rows that have moved;
        // it is NO_POSITION (-1) if the row was removed.
        holder.textView.setOnClickListener { listener?.onClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = titles.size
}
