/*
 * Turns a semicolon-separated sleep record of "offset,type" segments into timed, colored
 * ColumnarBean bars, and sets up MPAndroidChart BarCharts for step records and stacked nightly
 * sleep totals. getSleepColumnarList reads offsets as minutes from a base time and picks that base
 * by the sign of the first offset: midnight of the given day, or the sleep start time. It then
 * builds bars through either its own loop or addColumnarBeans. Both paths convert raw stage codes
 * with mapType into an index into the same three-color palette. initChart or initSimpleChart style
 * a chart first; setupRecordChart and setWristChartData then either create its first data set or
 * replace the values of data set 0.
 */
package app.module.wrist.chart

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.torravel.foreign.wrist.bean.RecordBean
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.widget.columnar.ColumnarBean
import com.dravanex.runcobo.R

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date

import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.main.wrist.data.chart.ChartTimeData
import app.client.module.wrist.chart.StepMarkerView
import app.ui.health.heartrate.chart.TimeFormatter
import com.app.base.common.utils.date.DateUtils as DateTimeUtils
import app.core.common.base.util.log.LogUtils

/**
 * All members live in the companion object and keep no state, so they are called as
 * SleepColumnarHelper.x without an instance.
 */
class SleepColumnarHelper {
    companion object {
        /**
         * 解析并添加数据到列表
         *
         * @param dataList  数据段列表
         * @param timeStamp 时间戳
         * @param colors    颜色数组
         * @param list      结果列表
         */
        private fun addColumnarBeans(
            dataList: List<String>,
            timeStamp: Long,
            colors: Array<Int>,
            list: ArrayList<ColumnarBean>,
        ) {
            // Holds the last accepted segment; while it is empty, the next bar starts at timeStamp
            // itself.
            var lastParts = arrayOf<String>()
            dataList.forEachIndexed { index, s ->
                if (s.isNotEmpty()) {
                    // Each segment needs at least two comma fields, and both must be integers, or
                    // toInt throws NumberFormatException.
                    val parts = s.split(",")
                    val offset = parts[0].toInt()
                    val type = parts[1].toInt()

                    // Segments past 1440 minutes are skipped and do not update lastParts, so the
                    // next accepted bar is measured from the previous accepted offset.
                    if (offset <= 1440) {
                        val bean = ColumnarBean().apply {
                            // A bar spans from the previous offset to this one and takes this
                            // segment's type; for example "30,2;90,1" gives a 30-minute bar of
                            // index 1 and then a 60-minute bar of index 2.
                            if (lastParts.isNotEmpty()) {
                                val lastOffset = lastParts[0].toInt()
                                setDuration(offset - lastOffset)
                                // Offsets are minutes, so they are multiplied by 60 * 1000 before
                                // being added to the millisecond base.
                                setTimeRange(
                                    "${
                                        DateTimeUtils.formatDateWithPattern(
                                            Date(timeStamp + lastOffset * 60 * 1000),
                                            DateTimeUtils.TIME_PATTERN
                                        )
                                    }-" +
                                            DateTimeUtils.formatDateWithPattern(
                                                Date(timeStamp + offset * 60 * 1000),
                                                DateTimeUtils.TIME_PATTERN
                                            )
                                )
                            } else {
                                setTimeRange(
                                    "${
                                        DateTimeUtils.formatDateWithPattern(
                                            Date(timeStamp),
                                            DateTimeUtils.TIME_PATTERN
                                        )
                                    }-" +
                                            DateTimeUtils.formatDateWithPattern(
                                                Date(timeStamp + offset * 60 * 1000),
                                                DateTimeUtils.TIME_PATTERN
                                            )
                                )
                                setDuration(offset)
                            }
                            setType(mapType(type))
                            // mapType only returns 0, 1 or 2, so the index always falls inside the
                            // three-color array.
                            setColor(colors[getType()])
                        }
                        list.add(bean)
                        // Stored only after the bean is added, so the next segment measures its
                        // duration from this offset.
                        lastParts = parts.toTypedArray()
                    }
                }
            }
        }

        /**
         * Formats num/total as a percentage with at most one fraction digit, rounded half-up,
         * using the default locale's NumberFormat; for example ("Deep", 1.0, 3.0) gives 33.333…
         * and returns "Deep 33.3%".
         */
        fun formatPercent(prefix: String, num: Double, total: Double): String {
            val df = NumberFormat.getInstance() as DecimalFormat
            df.maximumFractionDigits = 1
            df.roundingMode = RoundingMode.HALF_UP
            val result = df.format(num / total * 100)
            // Only a formatted result equal to the text "NaN", as 0/0 can produce, is replaced by
            // 0.0.
            return "$prefix ${if (result == "NaN") "0.0" else result}%"
        }

        /**
         * Adds the bar durations in minutes; an empty list gives 0.
         */
        fun sumColumnarValues(list: List<ColumnarBean>): Int {
            return list.sumOf { it.getDuration() }
        }

        /**
         * 获取睡眠数据
         *
         * @param context        上下文
         * @param sleep_record   睡眠数据
         * @param sleepStartTime 睡眠开始时间
         * @param sleepEndTime   睡眠结束时间
         * @param dayString      日期字符串
         * @return 睡眠数据列表
         */

        fun getSleepColumnarList(
            context: Context,
            sleep_record: String,
            sleepStartTime: Long,
            sleepEndTime: Long,
            dayString: String,
        ): ArrayList<ColumnarBean> {
            // Stays empty and is returned as is when the record has no non-empty segment.
            val list = ArrayList<ColumnarBean>()
            // Dropping one leading separator keeps split from yielding an empty first entry; any
            // other empty entries are skipped further on.
            val sleepData1 = if (sleep_record.startsWith(";")) {
                sleep_record.substring(1, sleep_record.length)
            } else {
                sleep_record
            }
            val columnarList = sleepData1.split(";")
            // Order matches mapType: index 0 for unlisted types, 1 for type 2, and 2 for types 1
            // and 4.
            val colors = arrayOf(
                context.resources.getColor(R.color.color_2049f3),
                context.resources.getColor(R.color.color_5697f7),
                context.resources.getColor(R.color.color_c04299),
            )
            // The first non-empty segment decides which parsing path is used below.
            val firstSleepData = columnarList.firstOrNull { it.isNotEmpty() } ?: return list
            val firstItem = firstSleepData.split(",")
            // A negative first offset means the record counts minutes from midnight of dayString,
            // so -60 lands at 23:00 on the evening before; otherwise offsets count from
            // sleepStartTime.
            if (firstItem[0].toInt() < 0) {

                // Midnight of the parsed day in milliseconds; this is the base for every offset in
                // this branch.
                val newTime = DateTimeUtils.getStartOfDayMillis(DateTimeUtils.parseDate(dayString))
                var lastParts = arrayOf<String>()
                for (i in columnarList.indices) {
                    if (columnarList[i].isEmpty()) continue
                    val parts = columnarList[i].split(",")
                    // The first segment only marks a start; each later segment closes a bar that
                    // runs from the stored offset to its own.
                    if (lastParts.isEmpty()) {
                        lastParts = parts.toTypedArray()
                    } else {
                        val bean = ColumnarBean()
                        val offset = parts[0].toInt()
                        val lastOffset = lastParts[0].toInt()
                        // Here the stage comes from the segment that opens the interval, not from
                        // the one that closes it as in addColumnarBeans.
                        val sleepValue = lastParts[1].toInt()
                        bean.setDuration(offset - lastOffset)
                        bean.setTimeRange(
                            "${
                                DateTimeUtils.formatDateWithPattern(
                                    Date(newTime + lastOffset * 60 * 1000),
                                    DateTimeUtils.TIME_PATTERN
                                )
                            }-" +
                                    DateTimeUtils.formatDateWithPattern(
                                        Date(newTime + offset * 60 * 1000),
                                        DateTimeUtils.TIME_PATTERN
                                    )
                        )
                        bean.setType(mapType(sleepValue))
                        bean.setColor(colors[bean.getType()])
                        list.add(bean)
                        lastParts = parts.toTypedArray()
                        // True only at the last non-empty segment; there, one more bar is added
                        // from that offset up to sleepEndTime. With a single non-empty segment
                        // this branch never runs and the list stays empty.
                        if (i == columnarList.indexOfLast { it.isNotEmpty() }) {
                            val lastBean = ColumnarBean()
                            val lastOffset1 = lastParts[0].toInt()
                            val lastValue1 = lastParts[1].toInt()
                            // Both times are truncated to whole minutes. For example, with
                            // midnight as base, a last offset of 30 and an end at 07:00, dur = 420
                            // - 30 = 390.
                            val endTime = sleepEndTime / (1000 * 60).toLong()
                            val startTime = newTime / (1000 * 60).toLong()
                            val dur = (endTime - (startTime + lastOffset1)).toInt()
                            lastBean.setDuration(dur)
                            lastBean.setTimeRange(
                                "${
                                    DateTimeUtils.formatDateWithPattern(
                                        Date(newTime + lastOffset1 * 60 * 1000),
                                        DateTimeUtils.TIME_PATTERN
                                    )
                                }-" +
                                        DateTimeUtils.formatDateWithPattern(
                                            Date(sleepEndTime),
                                            DateTimeUtils.TIME_PATTERN
                                        )
                            )
                            lastBean.setType(mapType(lastValue1))
                            lastBean.setColor(colors[lastBean.getType()])
                            list.add(lastBean)
                        }
                    }
                }
            } else {
                // In this path bars start at sleepStartTime and end at the last segment's offset;
                // sleepEndTime is not used.
                addColumnarBeans(columnarList, sleepStartTime, colors, list)
            }
            LogUtils.d("getColumnarList", list.toString())

            return list
        }

        /**
         * 创建限制线
         *
         * @param context       上下文
         * @param maxWalkStep   目标值
         * @param labelPosition 标签位置
         * @param desc          文本
         * @return              限制线
         */
        fun createLabel(
            context: Context,
            maxWalkStep: Float,
            labelPosition: LimitLine.LimitLabelPosition,
            desc: String = "",
        ): LimitLine {
            // The line is drawn at y = maxWalkStep with desc as its label; the line and the text
            // share the translucent white color.
            val limitLine = LimitLine(maxWalkStep, desc)
            limitLine.setLineColor(context.resources.getColor(R.color.color_80ffffff))
            limitLine.setTextColor(context.resources.getColor(R.color.color_80ffffff))
            limitLine.setLineWidth(0.5f)
            limitLine.setLabelPosition(labelPosition)
            limitLine.setTextSize(10f)
            return limitLine
        }

        /**
         * 初始化表格
         *
         * @param context                      上下文
         * @param chart                        表格
         * @param onChartValueSelectedListener 选中监听
         */
        fun initChart(context: Context, chart: BarChart, onChartValueSelectedListener: OnChartValueSelectedListener?) {
            // Shown while the chart has no data set.
            chart.setNoDataText(context.getString(R.string.noSummary_notice))
            chart.setNoDataTextColor(Color.WHITE)
            // May be null, in which case no selection callback is registered.
            chart.setOnChartValueSelectedListener(onChartValueSelectedListener)
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.description.setEnabled(false)
            chart.setMaxVisibleValueCount(60)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            // Double-tap, pinch and axis scaling are all off, so the bars keep a fixed layout and
            // touches only select values.
            chart.isDoubleTapToZoomEnabled = false
            chart.isScaleXEnabled = false
            chart.isScaleYEnabled = false
            // A tap highlights the whole stacked bar rather than one stack segment.
            chart.isHighlightFullBarEnabled = true
            val xAxis = chart.xAxis
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            // Granularity 1 keeps x labels on whole-number entry indices.
            xAxis.setGranularity(1f)
            xAxis.setGranularityEnabled(true)
            xAxis.setLabelCount(91)
            // X values are turned into labels by TimeFormatter.
            xAxis.setValueFormatter(TimeFormatter())
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setAxisLineColor(Color.RED)
            xAxis.setTextColor(Color.WHITE)
            val leftAxis = chart.axisLeft
            leftAxis.setTextSize(12f)
            leftAxis.setTextColor(context.resources.getColor(R.color.color_80ffffff))
            // Draws a line at y = 0 even though grid lines and the axis line are off.
            leftAxis.setDrawZeroLine(true)
            leftAxis.setGranularity(1f)
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.setZeroLineColor(Color.BLACK)
            leftAxis.setInverted(false)
            leftAxis.setAxisLineWidth(1f)
            leftAxis.setDrawAxisLine(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setAxisLineColor(Color.YELLOW)
            leftAxis.setLabelCount(26, false)
            // Leaves 15 percent of headroom above the highest bar.
            leftAxis.setSpaceTop(15f)
            val rightAxis = chart.axisRight
            // Only the left axis shows labels.
            rightAxis.setEnabled(false)
            val l = chart.legend
            // The legend sits above the plot, outside it; with stacked data it lists the stack
            // labels set in setWristChartData.
            l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
            l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER)
            l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
            l.setDrawInside(false)
            l.setFormSize(8f)
            l.setTextColor(Color.WHITE)
            l.setXEntrySpace(2f)
            l.setYEntrySpace(6f)
            l.setEnabled(true)
        }

        /**
         * 初始化简单表格
         *
         * @param context context
         * @param chart   表格
         */
        fun initSimpleChart(context: Context, chart: BarChart) {

            // Applies the same interaction locks as initChart but sets no listener or no-data
            // text, and hides the legend.
            chart.isDoubleTapToZoomEnabled = false
            chart.setDrawBarShadow(false)
            chart.setDrawValueAboveBar(true)
            chart.description.setEnabled(false)
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)
            chart.isScaleXEnabled = false
            chart.isScaleYEnabled = false

            val xAxis = chart.xAxis
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setGranularity(1f)
            xAxis.setGranularityEnabled(true)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setTextColor(Color.WHITE)

            val leftAxis = chart.axisLeft
            // Shifts the left-axis labels 5 dp away from the plot.
            leftAxis.setXOffset(5f)
            leftAxis.setTextColor(context.resources.getColor(R.color.color_80ffffff))
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            leftAxis.setInverted(false)
            leftAxis.setAxisLineWidth(1f)
            leftAxis.setDrawAxisLine(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setLabelCount(26, false)
            leftAxis.setSpaceTop(15f)

            val rightAxis = chart.axisRight
            rightAxis.setEnabled(false)

            val l = chart.legend
            l.setEnabled(false)
        }

        /**
         * 设置表格
         */
        fun setupRecordChart(
            context: Context,
            srcList: ArrayList<RecordBean.Item>,
            chart: BarChart,
            textColor: Int,
        ) {
            // ChartTimeData supplies the full list of bar entries plus a map from "HH:mm" labels
            // to entry indices; records overwrite the entry at their own index.
            val activityXValues = ChartTimeData()
            val activityYValues = activityXValues.barEntries()
            val mapPair = activityXValues.timeIndexMap()
            srcList.forEach {
                // Takes characters 11 to 15, which is HH:mm in a "yyyy-MM-dd HH:mm:ss" timestamp;
                // a shorter string throws StringIndexOutOfBoundsException. Times that have no
                // mapped index are dropped.
                val xTime = it.getTime().substring(11, 16)
                //找到对应图标的索引
                mapPair[xTime]?.let { index ->
                    activityYValues[index] = BarEntry(index.toFloat(), it.getValue())
                }
            }
            // The marker receives the same entries and time labels, so its popup can show the
            // value and time of the selected bar.
            val activityMarkView: MarkerView?
            activityMarkView = StepMarkerView(
                context,
                R.layout.layout_markview,
                activityYValues,
                activityXValues.timeLabels(),
                textColor
            )
            // The marker needs a reference to the chart to place itself before it is attached.
            activityMarkView.setChartView(chart)
            chart.marker = activityMarkView
            // The first call builds and styles data set 0; later calls only swap its values, so
            // the styling set here is kept.
            if (chart.data == null || chart.data.dataSetCount <= 0) {
                var dataSet = BarDataSet(activityYValues, context.getString(R.string.today))
                dataSet.setDrawValues(false)
                dataSet.setColor(context.resources.getColor(R.color.color_70f9b5))
                dataSet.setHighLightColor(Color.WHITE)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(dataSet)
                val lineData = BarData(dataSets)
                lineData.setValueTextSize(10f)
                // Each bar takes 0.9 of one x unit, leaving a small gap between neighbours.
                lineData.setBarWidth(0.9f)
                chart.data = lineData
            } else {
                // Assumes data set 0 is a BarDataSet, as created in the branch above.
                val barDataSet = chart.data.getDataSetByIndex(0) as BarDataSet
                barDataSet.setValues(activityYValues)
                // The data object recalculates its ranges first, and then the chart rebuilds its
                // axes from them.
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            }

        }

        /**
         * 格式化数值与单位
         *
         * @param src   源文本
         * @param unit  单位文本
         * @return      SpannableStringBuilder
         */
        fun formatValueWithUnit(src: String, unit: String): SpannableStringBuilder {
            val spanStr = SpannableStringBuilder()
            spanStr.append(src).append(unit)

            // Only the value characters are enlarged to 1.8 times; for "7.5" + "h", "7.5" is large
            // and "h" keeps normal size. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the
            // span's end is enlarged too.
            spanStr.setSpan(RelativeSizeSpan(1.8f), 0, src.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            return spanStr
        }

        /**
         * 设置数据
         *
         * @param context 上下文
         * @param chart   表格
         * @param list    ArrayList<WristDataModel>
         */
        fun setWristChartData(context: Context, chart: BarChart, list: ArrayList<WristDataModel>) {
            // One stacked entry per model at x = list index, with the stacks ordered deep, light,
            // sober to match the colors and stack labels below.
            val yVals = ArrayList<BarEntry>()
            list.forEachIndexed { index, it ->
                yVals.add(
                    BarEntry(
                        index.toFloat(),
                        floatArrayOf(it.deepMinutes.toFloat(), it.lightMinutes.toFloat(), it.soberMinutes.toFloat())
                    )
                )
            }

            if (chart.data == null || chart.data.dataSetCount <= 0) {
                val set = BarDataSet(yVals, "")
                // Uses the same palette as the columnar bars, so each stage keeps its color across
                // both views.
                set.setColors(
                    context.resources.getColor(R.color.color_2049f3),
                    context.resources.getColor(R.color.color_5697f7),
                    context.resources.getColor(R.color.color_c04299)

                )
                set.setDrawValues(false)
                // These names become the legend entries, one for each stack position.
                set.setStackLabels(
                    // 图例名称
                    arrayOf(
                        context.getString(R.string.deep_sleep),
                        context.getString(R.string.light_sleep),
                        context.getString(R.string.sober)
                    )
                )
                set.setHighLightColor(Color.WHITE)
                // The highlight is drawn in white at alpha 70 out of 255 over the selected bar.
                set.setHighLightAlpha(70)
                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set)
                val data = BarData(dataSets)
                data.setBarWidth(0.5f)
                chart.data = data
                // Pads the x range by half a bar width so the first and last bars are not clipped.
                chart.setFitBars(true)
                chart.invalidate()
            } else {
                // Reuses the existing data set so its colors and labels stay, and only the entries
                // change.
                val set = chart.data.getDataSetByIndex(0) as BarDataSet
                set.setValues(yVals)
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
                chart.setFitBars(true)
                chart.invalidate()
            }
        }

        /**
         * 将阶段类型映射为颜色索引
         *
         * - 1 -> 2
         * - 2 -> 1
         * - 4 -> 2
         * - 其他 -> 0
         *
         * @param type 阶段类型
         * @return 颜色索引
         */
        private fun mapType(type: Int): Int {
            // Types 1 and 4 share one index, so they are drawn in the same color.
            return when (type) {
                1 -> 2
                2 -> 1
                4 -> 2
                else -> 0
            }
        }
    }
}
