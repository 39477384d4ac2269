/*
 * Fills the detail row of one indicator from a ReportItem. createView builds the views once and
 * keeps them in the lateinit fields, and initData writes those fields for each item bound, so
 * createView has to run first. A tap hands the matching indicator back to the grid's layout
 * manager.
 */
package app.core.ui.measure.detail.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ui.ext.font
import app.base.ui.ext.formatValue
import app.base.ui.ext.normalTextColor
import app.scale.core.report.model.ReportItem
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.NewReportBarView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * The detail row the grid opens under a tapped indicator: its value in the colour of the level
 * reached, the level's name, the indicator's stages on the report bar and what the indicator tells. Tapping it closes it again.
 */
class GridReportItemHolder(private val gridLayoutManager: IndicateGridLayoutManager) : BaseViewHolder<ReportItem>() {
    /**
     * These are set only inside createView, and reading one before that throws.
     */
    lateinit var titleTv: TextView
    lateinit var valueTv: TextView
    lateinit var levelTv: TextView
    lateinit var descriptionTv: TextView
    lateinit var barView: NewReportBarView

    override fun createView(context: Context): View = context.verticalLayout {
        backgroundColor = Color.WHITE
        setPadding(dip(15), dip(12), dip(15), dip(12))
        titleTv = textView { font(15f, 0x333333) }
        valueTv = textView()
        levelTv = textView { font(13f, 0x333333) }
        barView = NewReportBarView(context)
        // The bar fills the row's width at a fixed height of 56dp.
        addView(barView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(56)))
        descriptionTv = textView {
            textSize = 13f
            setTextColor(context.normalTextColor)
        }
    }

    override fun initData(data: ReportItem, index: Int) {
        titleTv.text = data.title
        valueTv.formatValue(data.valueText, 20, data.color, data.unit, 12)
        levelTv.text = data.levelName
        levelTv.setTextColor(data.color)
        descriptionTv.text = data.description
        // Visibility is set on every bind, so the bar follows the item now shown rather than one
        // bound before it.
        barView.visibility = if (data.bar == null) View.GONE else View.VISIBLE
        data.bar?.let { barView.setReportData(it) }
    }

    override fun onItemClick(data: ReportItem, index: Int) {
        // The open indicator is found by type in the manager's list; when nothing matches, the tap
        // does nothing.
        val opened = gridLayoutManager.indicateList.firstOrNull { it.type == data.type } ?: return
        gridLayoutManager.onItemSelected(opened)
    }
}
