package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.ext.font
import app.common.core.ui.display.DensityUtils
import app.core.data.repository.measure.MeasuredDataRepository
import app.core.ui.measure.detail.adapter.MeasureDetailAdapter
import app.main.module.measure.helper.MeasureHelper
import app.scale.core.measure.report.presenter.ReportDataPresenter
import app.scale.core.report.model.ReportData
import app.common.core.model.measure.StageData
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import com.dravanex.runcobo.R
import com.ixrivio.app.measure.view.MeasureViewUtils
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.widget.report.ScaleView
import common.lib.core.widget.recycler.decoration.grid.GridItemDecoration
import core.common.mvp.view.measure.result.ReportDataView
import org.jetbrains.anko.dip
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * The report of the signed-in user's latest measurement: how it compares with the one before,
 * then its indicators in a grid of three, each with its value in the colour of the level it
 * reached; a tapped indicator opens its detail under its row.
 */
class IndicateActivity : BaseActivity(), ReportDataView {

    /** The report shown, null until loaded or when the user has no measurement. */
    var measureData: ReportData? = null

    private val presenter by lazy { ReportDataPresenter(this) }
    private val gridItemDecoration by lazy {
        GridItemDecoration(1, resources.getColor(R.color.list_divider_color), Color.parseColor("#fff7f7f7"))
    }
    val gridLayoutManager by lazy { IndicateGridLayoutManager(true, gridItemDecoration, this, 3) }
    val adapter by lazy { MeasureDetailAdapter(this, CompareResultHolder(), gridLayoutManager, getThemeColor()) }

    lateinit var indicateRv: RecyclerView
    lateinit var deepReportBtn: Button

    override val resId: Int
        get() = R.layout.activity_indicate

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.measure_report))
        indicateRv = findViewById(R.id.indicateRv)
        indicateRv.layoutManager = gridLayoutManager
        indicateRv.adapter = adapter
        indicateRv.addItemDecoration(gridItemDecoration)
        gridLayoutManager.adapter = adapter
        gridLayoutManager.indicateRecyclerView = indicateRv
        gridLayoutManager.indicateList = emptyList()
        deepReportBtn = findViewById(R.id.deepReportBtn)
        deepReportBtn.setOnClickListener(IndicateActivityDeepReportClick(deepReportBtn, this))
    }

    override fun initData() {
        presenter.loadReport()
    }

    override fun showReportData(reportData: ReportData?) {
        measureData = reportData
        // the deep report is of a measurement
        deepReportBtn.visibility = if (reportData == null) View.GONE else View.VISIBLE
        if (reportData == null) {
            gridLayoutManager.indicateList = emptyList()
            gridLayoutManager.reset()
            adapter.setData(listOf<Any>(NO_DATA))
            return
        }
        val md = reportData.md
        val items = reportData.items.filter { it.isVisible && !it.isHidden }
        // compared with the user's measurement before this one
        val last = MeasuredDataRepository.queryByUserId(md.userId).firstOrNull { it.timeStamp < md.timeStamp }
        val compare = CompareResultData(md, last, reportData.device?.hasBodyfat() == true)
        gridLayoutManager.indicateList = items
        gridLayoutManager.reset()
        adapter.setData(listOf<Any>(compare) + items)
    }

    /**
     * The head of the report: the change since the measurement before, and the ruler of the
     * weight's stages with the weight on it; a tap opens the history.
     */
    private inner class CompareResultHolder : BaseViewHolder<CompareResultData>() {
        lateinit var timeTv: TextView
        lateinit var weightTv: TextView
        lateinit var bmiTv: TextView
        lateinit var bodyFatTv: TextView
        lateinit var bodyFatLl: LinearLayout
        lateinit var scaleView: ScaleView

        override fun createView(context: Context): View = context.verticalLayout {
            setPadding(dip(15), dip(12), dip(15), dip(12))
            timeTv = textView { font(13f, 0x999999) }
            linearLayout {
                weightTv = valueColumn(R.string.weight).second
                bmiTv = valueColumn(R.string.bmi).second
                valueColumn(R.string.bodyfat).let {
                    bodyFatLl = it.first
                    bodyFatTv = it.second
                }
            }
            scaleView = ScaleView(context)
            addView(scaleView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(72)))
        }

        /** A column of the head, added to the row: the value over its name. */
        private fun LinearLayout.valueColumn(titleRes: Int): Pair<LinearLayout, TextView> {
            lateinit var value: TextView
            val column = context.verticalLayout {
                gravity = Gravity.CENTER_HORIZONTAL
                value = textView().lparams()
                textView { font(12f, 0x999999); setText(titleRes) }.lparams()
            }
            addView(column, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            return column to value
        }

        override fun initData(data: CompareResultData, index: Int) {
            MeasureHelper.bindCompareViewDetailed(this@IndicateActivity, data, view, timeTv,
                arrayListOf(weightTv, bmiTv, bodyFatTv), measureData, bodyFatLl)
            val bar = measureData?.getItem(WEIGHT_TYPE)?.bar
            scaleView.visibility = if (bar == null) View.GONE else View.VISIBLE
            bar?.let {
                scaleView.setData(StageData(R.drawable.report_scale_icon, R.drawable.report_scale_indicator, it.levelNames,
                    it.boundaries, it.value, it.levelIndex, it.unit, it.valueType, it.precision))
                // tall enough for the ruler, its boundaries and each stage's name as ScaleView wraps it (12 sp)
                val ruler = resources.getDrawable(R.drawable.report_scale_icon)
                val paint = TextPaint().apply { textSize = DensityUtils.spToPx(12f).toFloat() }
                val width = ruler.intrinsicWidth / it.levelNames.size - DensityUtils.dpToPx(8f)
                val names = it.levelNames.maxOf { name -> StaticLayout(name, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true).height }
                scaleView.layoutParams.height = DensityUtils.dpToPx(21f) + ruler.intrinsicHeight + DensityUtils.spToPx(10f) + names
            }
        }

        /** With a measurement before, the head opens the history with the two picked to compare. */
        override fun onItemClick(data: CompareResultData, index: Int) {
            MeasureViewUtils.ClickListenerA(data, this@IndicateActivity, measureData).onClick(view)
        }
    }

    companion object {
        /** The row shown when the user has no measurement yet. */
        const val NO_DATA = 0

        /** The indicator type of the weight, whose stages the head's ruler shows. */
        const val WEIGHT_TYPE = 2

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, IndicateActivity::class.java)
    }
}
