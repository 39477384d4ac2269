package app.ui.kit.recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider under the rows of a vertical list, each row's chosen from its item and index: its
 * thickness (room left under the row), its insets from the start and end, and its colour.
 */
class LinearDecoration private constructor(
    private val adapter: SimpleListAdapter<*>,
    private val dividerOf: (Any, Int, View, RecyclerView) -> Divider
) : RecyclerView.ItemDecoration() {

    class Divider(val size: Int, val startPadding: Int, val endPadding: Int, val color: Int)

    private val paint = Paint()

    private fun divider(view: View, parent: RecyclerView): Divider? {
        val index = parent.getChildAdapterPosition(view)
        if (index == RecyclerView.NO_POSITION) return null
        return dividerOf(adapter.getItem(index) as Any, index, view, parent)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = divider(view, parent)?.size ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val divider = divider(child, parent) ?: continue
            if (divider.size <= 0) continue
            paint.color = divider.color
            c.drawRect((parent.paddingLeft + divider.startPadding).toFloat(), child.bottom.toFloat(),
                (parent.width - parent.paddingRight - divider.endPadding).toFloat(), (child.bottom + divider.size).toFloat(), paint)
        }
    }

    companion object {
        fun create(adapter: SimpleListAdapter<*>, dividerOf: (Any, Int, View, RecyclerView) -> Divider) =
            LinearDecoration(adapter, dividerOf)

        /** No divider. */
        fun empty() = Divider(0, 0, 0, 0)
    }
}
