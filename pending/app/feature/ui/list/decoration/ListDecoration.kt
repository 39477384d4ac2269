/*
 * Reserves gaps between rows of a RecyclerView and paints dividers into them, using each row
 * position as a direct index into list. getItemOffsets sets the gap above each row, and
 * runcoboOruncobo0Oo0 then paints a 1dp strip ending at each child's top edge, which is the lowest
 * part of that gap. Both methods get positions from parent.Oooo0oO, so list must stay in step with
 * the adapter's items.
 */
package app.feature.ui.list.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.wrist.bean.SectionBean
import com.dravanex.runcobo.R
import app.feature.ui.common.util.DensityUtil

/**
 * list is held by reference, so changes to it show up on the next layout and draw pass.
 */
class ListDecoration (
    val context: Context,
    val list: ArrayList<Any>
) : RecyclerView.ItemDecoration() {

    /**
     * One Paint serves every strip; its color is set before each drawRect, so no color carries
     * over.
     */
    val paint = Paint()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewLayoutPosition = parent.Oooo0oO(view)
        // Position 0 gets no gap and sits flush with the top.
        if (viewLayoutPosition == 0) return
        if (viewLayoutPosition < list.size) {
            val data = list[viewLayoutPosition]
            // Entries that are not SectionBean keep the zero offsets set by the superclass call.
            if (data is SectionBean) {
                if (data.isSection) {
                    // Example: a section row at position 3 gets a gap of dpToPx(20f) above it, and
                    // the draw pass colors only the lowest 1dp of that gap.
                    outRect.top = DensityUtil.dpToPx(20f)
                } else {
                    // Ordinary rows get only the 1dp that their divider strip fills.
                    outRect.top = DensityUtil.dpToPx(1f)
                }
            }
        }else if (viewLayoutPosition==list.size-1){
            outRect.top = DensityUtil.dpToPx(20f)
        }
    }

    override fun runcoboOruncobo0Oo0(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val grayColor = context.resources.getColor(R.color.color_gray_f4f4f4)
        // childCount holds the last child index; with no children it is -1 and drawing stops here.
        val childCount = parent.childCount - 1
        if (childCount < 0) return
        for (i in 0..childCount) {
            val view = parent.getChildAt(i)
            val viewLayoutPosition = parent.Oooo0oO(view)
            if (viewLayoutPosition == 0) continue
            if (viewLayoutPosition < list.size) {
                val data = list[viewLayoutPosition]
                if (data is SectionBean) {
                    val mLeft = DensityUtil.dpToPx(0f)
                    // Section rows get a gray strip across the full width, starting at x = 0.
                    if (data.isSection) {
                        //画组底部线
                        paint.color = grayColor
                        c.drawRect(
                            mLeft.toFloat(),
                            view.top.toFloat() - DensityUtil.dpToPx(1f),
                            parent.width.toFloat(),
                            view.top.toFloat(),
                            paint
                        )
                    } else if (viewLayoutPosition != 1) {
                        // Other rows get an inset divider, gray from 50dp to the right edge and
                        // white over the first 50dp, so the whole 1dp gap is painted; position 1
                        // gets no strip.
                        val mLeft = DensityUtil.dpToPx(50f)
                        //画灰色分割线
                        paint.color = grayColor
                        c.drawRect(
                            mLeft.toFloat(),
                            view.top.toFloat() - DensityUtil.dpToPx(1f),
                            parent.width.toFloat(),
                            view.top.toFloat(),
                            paint
                        )

                        //画白衬
                        paint.color = Color.WHITE
                        c.drawRect(
                            0f,
                            view.top.toFloat() - DensityUtil.dpToPx(1f),
                            mLeft.toFloat(),
                            view.top.toFloat(),
                            paint
                        )
                    }
                }
            }else if (viewLayoutPosition==list.size-1){
                val mLeft = DensityUtil.dpToPx(0f)
                //画组底部线
                paint.color = grayColor
                c.drawRect(
                    mLeft.toFloat(),
                    view.top.toFloat() - DensityUtil.dpToPx(1f),
                    parent.width.toFloat(),
                    view.top.toFloat(),
                    paint
                )
            }
        }
    }
}
