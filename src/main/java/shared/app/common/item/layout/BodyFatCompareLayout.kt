package shared.app.common.item.layout

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip

/**
 * A row of a comparison: the indicator's title, then a horizontal list of cells, one per
 * measurement and, with showChange, the change from the first to the last in the theme colour.
 * The row's view carries its list as its tag, so rows can be scrolled together; a scroll the user
 * makes on the list is reported to the scroll callback (scrolls made in code are not).
 */
class BodyFatCompareLayout(val themeColor: Int, val showChange: Boolean, val isBaby: Boolean, val userId: Long) {

    lateinit var titleTv: TextView
    lateinit var cellRv: RecyclerView
    private var cells: List<String> = emptyList()
    private var changeCell = -1
    private var scrollCallback: ((RecyclerView, Int, Int) -> Unit)? = null

    fun setScrollCallback(callback: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) {
        scrollCallback = callback
    }

    fun createView(context: Context): View {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER_VERTICAL
        row.setBackgroundColor(Color.WHITE)
        titleTv = TextView(context)
        titleTv.setTextColor(0xff333333.toInt())
        titleTv.setPadding(context.dip(15), context.dip(12), 0, context.dip(12))
        row.addView(titleTv, LinearLayout.LayoutParams(context.dip(110), ViewGroup.LayoutParams.WRAP_CONTENT))
        cellRv = RecyclerView(context)
        cellRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        cellRv.adapter = CellAdapter()
        cellRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) scrollCallback?.invoke(recyclerView, dx, dy)
            }
        })
        row.addView(cellRv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.tag = cellRv
        return row
    }

    /** values: one text per measurement; change: the change from the first to the last, shown with showChange. */
    fun bind(title: String, values: List<String>, change: String?) {
        titleTv.text = title
        cells = if (showChange && change != null) values + change else values
        changeCell = if (showChange && change != null) values.size else -1
        cellRv.adapter?.notifyDataSetChanged()
    }

    private inner class CellAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context)
            tv.gravity = Gravity.CENTER
            tv.layoutParams = RecyclerView.LayoutParams(parent.context.dip(90), ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun getItemCount(): Int = cells.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tv = holder.itemView as TextView
            tv.text = cells[position]
            tv.setTextColor(if (position == changeCell) themeColor else 0xff333333.toInt())
        }
    }
}
