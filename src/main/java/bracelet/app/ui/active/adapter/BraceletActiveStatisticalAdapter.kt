/*
 * Shows one RecyclerView row that holds a bar chart of step counts, one bar per WristDataModel in
 * list, with step, distance and calorie text under it. onBindViewHolder sets up the chart, picks
 * the x-axis formatter by detailType, pads the axis by list size and fills the bars through
 * setChartData. It then highlights the last bar and binds that model's text through the holder.
 * Tapping a bar rebinds the text for that index through onValueSelected, so list positions and bar
 * x values must stay aligned. updateData mutates the shared list in place and rebinds.
 */
package bracelet.app.ui.active.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bracelet.app.ui.active.chart.LeftAxisValueFormatter
import com.app.module.bracelet.constant.type.DetailType
import app.core.common.base.util.log.LogUtils
import app.module.wrist.chart.SleepColumnarHelper
import bracelet.app.wear.util.chart.formatter.DailyXAxisFormatter
import bracelet.app.wear.util.chart.formatter.MonthlyXAxisFormatter
import bracelet.app.wear.util.chart.formatter.WeeklyXAxisFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.runcobo.R
import java.text.DecimalFormat

/**
 * getItemCount returns 1, so the whole list is drawn inside a single row rather than one row per
 * model.
 */
class BraceletActiveStatisticalAdapter(
    val context: Context, val list: ArrayList<WristDataModel>
) : RecyclerView.Adapter<BraceletActiveStatisticalAdapter.DetailViewHolder>() {


    /** 详细信息类型 */
    var detailType = 0

    /**
     * The pattern keeps two decimals but drops the leading zero below 1, e.g. 0.5 formats as
     * ".50", which is why both distance binders prefix "0".
     */
    private val df = DecimalFormat("#.00")
    private fun setChartData(chart: BarChart) {
        val sourceList = ArrayList<BarEntry>()
        var maxStep = 0
        // Each bar's x is its list index and y its step count, and onValueSelected relies on this
        // to map a tapped bar back to list.
        list.forEachIndexed { index, item ->
            val barEntry = BarEntry(index.toFloat(), item.steps.toFloat())
            sourceList.add(barEntry)
            if (item.steps > maxStep) {
                maxStep = item.steps
            }
        }

        LogUtils.log(
            "BraceletActiveStatisticalAdapter", "sourceList  $sourceList"
        )
        val stepList = list.map { it.steps }
        /** 最长数据步数 */
        val longStep = stepList.maxOrNull()
        /** 最短数据步数 */
        val shortStep = stepList.minOrNull()

        // Round the maximum up to the next full thousand
        if (maxStep % 1000 > 0) {
            maxStep += 1000
            maxStep -= (maxStep % 1000)
        }

        // Integer division happens before the float conversion, so a maxStep of 5000 gives a mid
        // line at 2500.
        val limitValue = (maxStep / 2).toFloat()

        chart.xAxis.setDrawLabels(true)

        val leftAxis = chart.axisLeft
        leftAxis.setGranularity(100f)
        // The 5% headroom keeps the top limit line below the chart edge, e.g. 5000 gives an axis
        // maximum of 5250.
        leftAxis.setAxisMaximum((maxStep * 1.05).toFloat())

        val limit =
            LeftAxisValueFormatter(limitValue)
        leftAxis.setValueFormatter(limit)

        val maxLabel = SleepColumnarHelper.createLabel(
            context, maxStep.toFloat(), LimitLine.LimitLabelPosition.LEFT_TOP, limit.getLimitLabel(limitValue, 2)
        )
        val averageLabel = SleepColumnarHelper.createLabel(
            context, limitValue, LimitLine.LimitLabelPosition.LEFT_TOP, limit.getLimitLabel(limitValue, 1)
        )
        // Existing limit lines are cleared first so that rebinding the row does not stack
        // duplicate lines.
        leftAxis.removeAllLimitLines()
        leftAxis.addLimitLine(maxLabel)
        leftAxis.addLimitLine(averageLabel)

        // Once the chart already holds a data set, it is reused and only its values are swapped;
        // both notify calls are needed so the data and the chart recompute their bounds before
        // redrawing.
        if (chart.data != null && chart.data.dataSetCount > 0) {
            val barDataSet =
                chart.data.getDataSetByIndex(0) as BarDataSet
            barDataSet.setValues(sourceList)
            chart.data.notifyDataChanged()
            chart.notifyDataSetChanged()
            chart.invalidate()


        } else {
            // The first bind builds the only data set. A bar width of 0.6 on x steps of 1 leaves a
            // gap of 0.4 between bars.
            val barDataSet = BarDataSet(sourceList, "")
            barDataSet.setDrawValues(false)
            barDataSet.setColor(context.resources.getColor(R.color.color_70f9b5))
            barDataSet.setHighLightColor(Color.WHITE)
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setBarWidth(0.6f)
            chart.data = data
            chart.invalidate()

        }
    }

    /**
     * The chart is initialized again on every bind, and the steps below then override the axis,
     * data and highlight for the current list and detailType.
     */
    override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
        SleepColumnarHelper.initSimpleChart(context, holder.chart)

        val xAxis = holder.chart.xAxis
        // The formatters receive list itself, so they label the same positions that setChartData
        // uses for x.
        when (detailType) {
            DetailType.DAY -> {
                holder.chart.xAxis.setValueFormatter(
                    DailyXAxisFormatter(context, list)
                )
            }
            DetailType.WEEK -> {
                holder.chart.xAxis.setValueFormatter(
                    WeeklyXAxisFormatter(context, list)
                )
            }
            else -> {
                holder.chart.xAxis.setValueFormatter(
                    MonthlyXAxisFormatter(context, list)
                )
            }
        }
        // Fewer bars get wider padding, so one to three bars are not stretched across the full
        // width; four or more use the tighter default.
        when (list.size) {
            1 -> {
                xAxis.setSpaceMin(2.5f)
                xAxis.setSpaceMax(2.5f)
            }
            2 -> {
                xAxis.setSpaceMin(1.5f)
                xAxis.setSpaceMax(2.5f)
            }
            3 -> {
                xAxis.setSpaceMin(0.7f)
                xAxis.setSpaceMax(2.5f)
            }
            else -> {
                xAxis.setSpaceMin(0.7f)
                xAxis.setSpaceMax(0.6f)
            }
        }

        setChartData(holder.chart)
        // Day views show 3 to 6 bars at a time, and the following check narrows week and month
        // views to 2 to 5.
        holder.chart.setVisibleXRange(3f, 6f)
        if (detailType == DetailType.WEEK || detailType == DetailType.MONTH) {
            holder.chart.setVisibleXRange(2f, 5f)
        }

        holder.chart.setMaxVisibleValueCount(list.size)
        // The last bar, the most recent model, starts out highlighted.
        holder.chart.highlightValue((list.size - 1).toFloat(), 0, 0)

        // The text fields are filled directly from the last model, and the size check skips this
        // for an empty list.
        if (list.size > 0) {
            val model = list[list.size - 1]
            holder.bindDailyStats(model)
            holder.bindDetail(detailType, model)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        return DetailViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bracelet_active_detail, parent, false))

    }

    /**
     * The list instance is cleared and refilled rather than replaced, so the adapter keeps the
     * same reference that the next bind reads.
     */
    fun updateData(dataList:ArrayList<WristDataModel>){
        list.clear()
        list.addAll(dataList)
        notifyDataSetChanged()
    }

    inner class DetailViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), OnChartValueSelectedListener {
        /**
         * The views are looked up once per holder and are reused on every bind.
         */
        val chart: BarChart = itemView.findViewById(R.id.item_detail_chart)
        val detailTitleTv: TextView = itemView.findViewById(R.id.item_detail_type_title_tv)
        val stepTv: TextView = itemView.findViewById(R.id.item_chart_step_tv)
        val distanceTv: TextView = itemView.findViewById(R.id.item_chart_distance_tv)
        val calorieTv: TextView = itemView.findViewById(R.id.item_chart_calorie_tv)
        val detailAverageTitleTv: TextView =
            itemView.findViewById(R.id.item_detail_type_average_title_tv)
        val detailAverageTitleLl: LinearLayout =
            itemView.findViewById(R.id.item_detail_type_average_title_ll)
        val detailAverageDescLl: LinearLayout =
            itemView.findViewById(R.id.item_detail_type_average_desc_ll)
        val averageStepTv: TextView = itemView.findViewById(R.id.item_chart_average_step_tv)
        val averageDistanceTv: TextView = itemView.findViewById(R.id.item_chart_average_distance_tv)
        val averageCalorieTv: TextView = itemView.findViewById(R.id.item_chart_average_calorie_tv)

        init {
            // The holder listens to its own chart, so taps on bars arrive in onValueSelected.
            chart.setOnChartValueSelectedListener(this)
        }

        /**
         * The average title and both average rows are hidden or shown together.
         */
        private fun setAverageVisibility(visibility: Int) {
            detailAverageTitleTv.visibility = visibility
            detailAverageTitleLl.visibility = visibility
            detailAverageDescLl.visibility = visibility
        }

        /**
         * The figures are the model's totals divided by average. Steps and calories use integer
         * division, e.g. 7006 steps over 7 gives 1000.
         */
        private fun bindSummary(wristDataModel: WristDataModel, titleStr: String, averageTitleStr: String, average: Int) {
            detailTitleTv.setText(titleStr)
            detailAverageTitleTv.setText(averageTitleStr)
            averageStepTv.setText(
                SleepColumnarHelper.formatValueWithUnit(
                    (wristDataModel.steps / average).toString(), context.getString(R.string.stepUnit)
                )
            )
            // The distance is divided by average and then by 1000, e.g. 21000 over 7 days gives
            // 3.0, formatted as "3.00".
            val dis = wristDataModel.distance / (average * 1000f)
            var disStr = df.format(dis)
            if (disStr.startsWith(".")) {
                disStr = "0$disStr"
            }
            averageDistanceTv.setText(
                SleepColumnarHelper.formatValueWithUnit(
                    disStr, context.getString(R.string.distancesUnit)
                )
            )
            averageCalorieTv.setText(
                SleepColumnarHelper.formatValueWithUnit(
                    (wristDataModel.calories / average).toString(), context.getString(R.string.calorie)
                )
            )
        }

        /**
         * Day views hide the average section. Week views divide by 7, and every other type divides
         * by 30.
         */
        fun bindDetail(detailType: Int, wristDataModel: WristDataModel) {
            when (detailType) {
                DetailType.DAY -> {
                    setAverageVisibility(View.GONE)
                    detailTitleTv.text = context.getString(R.string.DailyData)
                }
                DetailType.WEEK -> {
                    setAverageVisibility(View.VISIBLE)
                    bindSummary(
                        wristDataModel, context.getString(R.string.monthlyData), context.getString(R.string.average_DailyData), 7
                    )

                }
                else -> {
                    setAverageVisibility(View.VISIBLE)
                    bindSummary(
                        wristDataModel, context.getString(R.string.monthlyData), context.getString(R.string.average_DailyData), 30
                    )
                }
            }
        }

        /**
         * Entry x is the list index set in setChartData. Day views update only the daily figures,
         * because neither summary branch runs for them.
         */
        override fun onValueSelected(e: Entry, h: Highlight?) {
            val model = list[e.x.toInt()]
            bindDailyStats(model)
            if (detailType == DetailType.WEEK) {
                bindSummary(
                    model,
                    context.getString(R.string.monthlyData),
                    context.getString(R.string.average_DailyData),
                    7
                )
            } else if (detailType == DetailType.MONTH) {
                bindSummary(
                    model,
                    context.getString(R.string.monthlyData),
                    context.getString(R.string.average_DailyData),
                    30
                )
            }
        }

        /**
         * Shows the model's raw totals, with distance scaled down by 1000 and formatted as in
         * bindSummary.
         */
        fun bindDailyStats(wristDataModel: WristDataModel) {
            stepTv.setText(
                SleepColumnarHelper.formatValueWithUnit(
                    wristDataModel.steps.toString(), context.getString(R.string.stepUnit)
                )
            )
            val dis = wristDataModel.distance / 1000f
            var disStr = df.format(dis)
            if (disStr.startsWith(".")) {
                disStr = "0$disStr"
            }
            distanceTv.setText(
                SleepColumnarHelper.formatValueWithUnit(
                    disStr, context.getString(R.string.distancesUnit)
                )
            )
            calorieTv.setText(
                SleepColumnarHelper.formatValueWithUnit(
                    wristDataModel.calories.toString(), context.getString(R.string.calorie)
                )
            )
        }

        /**
         * The text keeps the last selected bar's figures when the selection is cleared.
         */
        override fun onNothingSelected() {
        }
    }
}
