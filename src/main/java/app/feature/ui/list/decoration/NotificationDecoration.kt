/*
 * Reserves gaps between rows of a RecyclerView and paints dividers into them for a list whose
 * position 0 has no entry, so position p reads notificationList entry p - 1. getItemOffsets
 * reserves 21dp above entries flagged isFirst, 1dp above the rest, and 1dp below entries flagged
 * isLast. onDraw paints 1dp strips into exactly those gaps, so each drawn strip lands in space
 * that the offsets have already reserved.
 */
package app.feature.ui.list.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.wrist.bean.WristItem
import com.dravanex.runcobo.R
import app.common.ui.support.util.DensityUtils

/**
 * notificationList is held by reference; its order must match the adapter's items after the first.
 */
class NotificationDecoration(
    val context: Context,
    val notificationList: ArrayList<WristItem>
) : RecyclerView.ItemDecoration() {

    /**
     * Shared by every drawRect; the color is set before each one.
     */
    val paint = Paint()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewLayoutPosition = parent.getChildAdapterPosition(view)
        // Position 0 and negative values such as RecyclerView.NO_POSITION (-1) get no offsets.
        if (viewLayoutPosition <= 0) return
        // Covers positions 1 through size, which read entries 0 through size - 1.
        if (viewLayoutPosition <= notificationList.size) {
            val data = notificationList[viewLayoutPosition - 1]
            outRect.top = if (data.isFirst && viewLayoutPosition == 0) {
                DensityUtils.dpToPx(21f)
            } else if (data.isFirst && viewLayoutPosition != 0) {
                DensityUtils.dpToPx(21f)
            } else {
                // Entries that are not first get only the 1dp their divider strip fills.
                DensityUtils.dpToPx(1f)
            }

            // The 1dp below an isLast row is the space its closing gray strip is drawn into; a row
            // that is both first and last gets both gaps.
            if (data.isLast) {
                outRect.bottom = DensityUtils.dpToPx(1f)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val grayColor = context.resources.getColor(R.color.list_divider_color)
        // childCount holds the last child index; with no children it is -1 and drawing stops here.
        val childCount = parent.childCount - 1
        if (childCount < 0) return
        for (i in 0..childCount) {
            val view = parent.getChildAt(i)
            // Drawing reads each child's layout position from its layout params.
            val viewLayoutPosition = view.layoutParams as RecyclerView.LayoutParams
            val position = viewLayoutPosition.viewLayoutPosition
            // Position 0 has no entry in the list; skip it and any position beyond the list
            if (position == 0 || position > notificationList.size) continue
            val data = notificationList[position - 1]
            // Example: a first entry at position 4 (entry 3) gets a full-width gray strip in the
            // lowest 1dp of its 21dp gap.
            if (data.isFirst) {
                //画组底部线
                paint.color = grayColor
                c.drawRect(
                    0f,
                    view.top.toFloat() - DensityUtils.dpToPx(1f),
                    parent.width.toFloat(),
                    view.top.toFloat(),
                    paint
                )
            } else {
                // Other rows get an inset divider: gray from 50dp to the right edge, and white
                // over the first 50dp so the whole 1dp gap is painted.
                val mLeft = DensityUtils.dpToPx(50f)
                //画灰色分割线
                paint.color = grayColor
                c.drawRect(
                    mLeft.toFloat(),
                    view.top.toFloat() - DensityUtils.dpToPx(1f),
                    parent.width.toFloat(),
                    view.top.toFloat(),
                    paint
                )

                //画白衬
                paint.color = Color.WHITE
                c.drawRect(
                    0f,
                    view.top.toFloat() - DensityUtils.dpToPx(1f),
                    mLeft.toFloat(),
                    view.top.toFloat(),
                    paint
                )
            }

            //画index最后一个组的底部线
            if (data.isLast) {
                //画组底部线
                paint.color = grayColor
                // This strip runs from view.bottom down 1dp, filling the bottom offset that
                // getItemOffsets sets for isLast rows.
                c.drawRect(
                    0f,
                    view.bottom.toFloat(),
                    parent.width.toFloat(),
                    view.bottom.toFloat() + DensityUtils.dpToPx(1f),
                    paint
                )
            }
        }
    }

}
