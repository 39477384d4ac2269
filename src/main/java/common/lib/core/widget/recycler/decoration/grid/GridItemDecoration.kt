package common.lib.core.widget.recycler.decoration.grid

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The lines of a grid: each cell gets a line at its right and its bottom, except the cells at the
 * hidden-line positions; the empty slots of the last row (placeholder positions, counted as if
 * they were cells after the list) are filled with the placeholder colour.
 */
class GridItemDecoration(
    private val lineWidth: Int,
    lineColor: Int,
    placeholderColor: Int
) : RecyclerView.ItemDecoration() {

    private val placeholderPositions = ArrayList<Int>()
    private val hiddenLinePositions = ArrayList<Int>()
    private val linePaint = Paint().apply { color = lineColor }
    private val placeholderPaint = Paint().apply { color = placeholderColor }

    fun getPlaceholderPositions(): MutableList<Int> = placeholderPositions

    fun getHiddenLinePositions(): MutableList<Int> = hiddenLinePositions

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        var cell: Rect? = null
        var lastCellPosition = -1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (child.width < parent.width) {
                cell = Rect(child.left, child.top, child.right, child.bottom)
                lastCellPosition = position
            }
            if (position in hiddenLinePositions) continue
            c.drawRect(child.right.toFloat() - lineWidth, child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), linePaint)
            c.drawRect(child.left.toFloat(), child.bottom.toFloat() - lineWidth, child.right.toFloat(), child.bottom.toFloat(), linePaint)
        }
        // The free slots follow the last cell in its row.
        val last = cell ?: return
        for (position in placeholderPositions) {
            val steps = position - lastCellPosition
            if (steps <= 0 || steps >= spanCount) continue
            val left = last.left + steps * last.width()
            c.drawRect(left.toFloat(), last.top.toFloat(), (left + last.width()).toFloat(), last.bottom.toFloat(), placeholderPaint)
        }
    }
}
