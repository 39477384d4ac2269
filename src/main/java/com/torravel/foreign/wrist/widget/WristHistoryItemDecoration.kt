/*
 * Adds vertical spacing between rows of a RecyclerView history list. Each row's item is looked up
 * in list by position, so list must mirror the adapter's data in the same order. getItemOffsets
 * sets the first row's bottom gap from its type and whether it has entries. It gives the second
 * row a 5dp top gap. It gives every sport, heart or sleep entry flagged as a group end a 10dp
 * bottom gap. onDraw walks the visible children by layout position.
 */
package com.torravel.foreign.wrist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import com.torravel.foreign.wrist.bean.WristHistoryHeaderData
import com.dravanex.runcobo.R

import app.common.ui.support.util.DensityUtils

class WristHistoryItemDecoration(
    val context: Context,
    val list: List<Any>
) : RecyclerView.ItemDecoration() {

    /**
     * Built on first access, with its color taken from the color_999 resource.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = context.resources.getColor(R.color.color_999)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view being removed or not yet bound reports -1 here, and the range check below filters
        // that value out.
        val index = parent.getChildAdapterPosition(view)
        // An index outside list leaves outRect untouched, so such views get no extra
        // spacing.
        if (index < 0 || index > list.size - 1) {
            return
        }
        val it = list[index]
        // For the first row, a header with no records or heart data with empty content gets 0dp.
        // Sleep data, and either of those when non-empty, gets 10dp. Other types keep the default
        // of zero.
        if (index == 0) {
            if (it is WristHistoryHeaderData) {
                if (it.records().isEmpty()) {
                    outRect.bottom = DensityUtils.dpToPx(0f)
                } else {
                    outRect.bottom = DensityUtils.dpToPx(10f)
                }
            }
            if (it is WristHistoryDataResult.BraceletSleepData) {
                outRect.bottom = DensityUtils.dpToPx(10f)
            }
            if (it is WristHistoryDataResult.BraceletHeartData) {
                if (it.content().isEmpty()) {
                    outRect.bottom = DensityUtils.dpToPx(0f)
                } else {
                    outRect.bottom = DensityUtils.dpToPx(10f)
                }
            }
        }
        // The 5dp top gap applies whatever the item's type.
        if (index == 1) {
            outRect.top = DensityUtils.dpToPx(5f)
        }

        // These checks run after the first-row block, so a first row flagged as a group end ends
        // at 10dp even where that block set 0dp, for example heart data with empty content.
        if (it is WristHistoryDataResult.BraceletSportData && it.isGroupEnd()) {
            outRect.bottom = DensityUtils.dpToPx(10f)
        }
        if (it is WristHistoryDataResult.BraceletHeartData && it.isGroupEnd()) {
            outRect.bottom = DensityUtils.dpToPx(10f)
        }
        if (it is WristHistoryDataResult.BraceletSleepData && it.isGroupEnd()) {
            outRect.bottom = DensityUtils.dpToPx(10f)
        }
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The layout position can differ from the adapter position while adapter updates are
            // pending.
            val position = params.viewLayoutPosition

            // The loop stops at the first child past the end of list, and no later children are
            // visited.
            if (position >= list.size) {
                break
            }

            // the group end flags are read, but nothing is drawn
            when (val it = list[position]) {
                is WristHistoryDataResult.BraceletSportData -> {
                    it.isGroupEnd()
                }
                is WristHistoryDataResult.BraceletHeartData -> {
                    it.isGroupEnd()
                }
                is WristHistoryDataResult.BraceletSleepData -> {
                    it.isGroupEnd()
                }
            }
        }
    }

}
