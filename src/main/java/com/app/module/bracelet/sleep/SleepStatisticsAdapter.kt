/*
 * Shows a sleep bar chart in one RecyclerView row, with total, deep, light and sober sleep times
 * for day, week or month views. The adapter holds the shared list and mDetailType. setData refills
 * the list and asks for a rebind. onBindViewHolder then configures the chart through
 * ViewHolder.setupChart, picks the X-axis formatter from mDetailType and fills the texts from the
 * last model. Tapping a bar calls onValueSelected, which rebinds the texts to the tapped model.
 * Set mDetailType before binding, because both the axis scaling and the text averaging read it.
 */
package com.app.module.bracelet.sleep

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.module.bracelet.constant.type.DetailType
import bracelet.app.ui.active.chart.LeftAxisValueFormatter
import app.core.common.base.util.log.LogUtils
import com.app.base.common.utils.date.DateUtils
import app.module.wrist.chart.SleepColumnarHelper
import com.app.view.chart.formatter.axis.DayXAxisFormatter
import com.app.view.chart.formatter.axis.MonthXAxisFormatter
import com.app.view.chart.formatter.axis.WeekXAxisFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.runcobo.R
import kotlin.math.ceil

/**
 * Sleep statistics adapter
 */
class SleepStatisticsAdapter(
    val context: Context,
    val list: ArrayList<WristDataModel>
) : RecyclerView.Adapter<SleepStatisticsAdapter.ViewHolder>() {


    /**
     * Always one row: the whole list is drawn in a single chart rather than one row per model.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_bracelet_sleep_statistical, parent, false)
        )
    }

    /**
     * Detail type: day, week or month, see DetailType
     */
    var mDetailType = 0


    /**
     * The holder is passed to SleepColumnarHelper.initChart as the selection listener, so bar taps
     * update the text views of this same row.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnChartValueSelectedListener {
        val itemChart: BarChart = itemView.findViewById(R.id.item_sleep_chart)
        val itemTotalSleepTv: TextView = itemView.findViewById(R.id.item_total_sleep_tv)
        val itemTotalSleep: TextView = itemView.findViewById(R.id.item_total_sleep)
        val itemDeepSleepTv: TextView = itemView.findViewById(R.id.item_deep_sleep_tv)
        val itemLightSleepTv: TextView = itemView.findViewById(R.id.item_light_sleep_tv)
        val itemWakeUpSleepTv: TextView = itemView.findViewById(R.id.item_wake_up_tv)
        val itemDeepSleep: TextView = itemView.findViewById(R.id.item_deep_sleep)
        val itemLightSleep: TextView = itemView.findViewById(R.id.item_light_sleep)
        val itemWakeUpSleep: TextView = itemView.findViewById(R.id.item_wake_up)

        /**
         * Left Y-axis maximum sleep time
         */
        private fun maxTotalMinutes(list: ArrayList<WristDataModel>): Float {
            // Finds the largest deep + light + sober sum, then rounds it up to a tidy axis top
            // based on how many digits it has; an empty list gives 0.
            var max = 0
            for (item in list) {
                val total = item.deepMinutes + item.lightMinutes + item.soberMinutes
                if (total > max) {
                    max = total
                }
            }
            // Two digits round up to tens and three or more round up to hundreds. For example, 47
            // becomes 50 (57 minus 7), 420 stays 420, and 421 becomes 500 (521 minus 21).
            // Single-digit values are left unchanged.
            max.toString().let {
                when (it.length) {
                    2 -> {
                        if (max % 10 > 0) {
                            max += 10
                            max -= max % 10
                        }
                    }
                    else -> {
                        if (it.length >= 3) {
                            if (max % 100 > 0) {
                                max += 100
                                max -= max % 100
                            }
                        }
                    }
                }
            }

            return max.toFloat()
        }

        /**
         * Restore default header title
         * @flag 0--day  1--week or month
         */
        private fun setTitles(flag: Int) {
            // A flag of 1 selects the "average" labels used for week and month; any other value
            // gives the per-day labels.
            if (flag == 1) {
                itemTotalSleep.text = context.getString(R.string.average_sleepTime)
                itemDeepSleep.text = context.getString(R.string.average_deep_sleepTime)
                itemLightSleep.text = context.getString(R.string.average_light_sleepTime)
                itemWakeUpSleep.text = context.getString(R.string.average_sober_sleepTime)
            } else {
                itemTotalSleep.text = context.getString(R.string.sleep_time)
                itemDeepSleep.text = context.getString(R.string.deep_sleepTime)
                itemLightSleep.text = context.getString(R.string.light_sleepTime)
                itemWakeUpSleep.text = context.getString(R.string.sober_sleepTime)
            }
        }

        /*
       * Set the sleep time texts, each divided by size
       */
        private fun setTimeTexts(model: WristDataModel, size: Int) {
            // Integer division truncates: 500 minutes over size 7 gives 71, which is split into
            // pair[0] hours and pair[1] minutes. Each part is divided on its own, so the shown
            // parts may not add up exactly to the shown total.
            val pair = DateUtils.splitHourMinute(
                (model.deepMinutes + model.lightMinutes + model.soberMinutes) / size
            )
            itemTotalSleepTv.text =
                "${pair[0]}${context.getString(R.string.hour_small)}${pair[1]}${context.getString(R.string.minute)}";

            val deepSleep = DateUtils.splitHourMinute(model.deepMinutes / size)
            itemDeepSleepTv.text =
                "${deepSleep[0]}${context.getString(R.string.hour_small)}${deepSleep[1]}${context.getString(R.string.minute)}";

            val lightSleep = DateUtils.splitHourMinute(model.lightMinutes / size)
            itemLightSleepTv.text =
                "${lightSleep[0]}${context.getString(R.string.hour_small)}${lightSleep[1]}${context.getString(R.string.minute)}";

            val wakeUp = DateUtils.splitHourMinute(model.soberMinutes / size)
            itemWakeUpSleepTv.text =
                "${wakeUp[0]}${context.getString(R.string.hour_small)}${wakeUp[1]}${context.getString(R.string.minute)}";
        }

        /**
         * Show the titles and sleep times of data
         */
        fun bindData(data: WristDataModel) {

            // DAY shows the model's raw minutes. WEEK and every other type divide by dayCount + 1,
            // so a dayCount of 6 averages over 7 days.
            when(mDetailType) {
                DetailType.DAY -> {
                    setTitles(0)
                    setTimeTexts(data, 1) //day
                }
                DetailType.WEEK -> {
                    setTitles(1)
                    setTimeTexts(data, data.dayCount + 1) //week
                }
                else -> {
                    setTitles(1)
                    setTimeTexts(data, data.dayCount + 1) //month
                }
            }
        }

        // Data source
        fun setupChart(list: ArrayList<WristDataModel>, position: Int) {
            //Marker
            SleepColumnarHelper.initChart(context, itemChart, this)

            //X-axis settings by bar count
            val xAxis = itemChart.xAxis
            // Side padding shrinks as the bar count grows, so one to three bars are not spread
            // across the whole axis; four or more bars use 0.5 on each side.
            when(list.size) {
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
                    xAxis.setSpaceMin(0.5f)
                    xAxis.setSpaceMax(0.5f)
                }
            }

            //Total sleep duration
            var max = maxTotalMinutes(list)
            //Left axis setting
            val axisLeft = itemChart.axisLeft
            // Week and month keep the rounded maximum with a step of 100. Day mode rounds it down
            // to whole hours: 500 becomes 480 (8 × 60).
            if (mDetailType == DetailType.WEEK || mDetailType == DetailType.MONTH) {
                axisLeft.setGranularity(100f)
            } else {
                axisLeft.setGranularity(10f)
                max = ((max / 60).toInt() * 60).toFloat()
            }

            axisLeft.setValueFormatter(LeftAxisValueFormatter(max))//Set format

            //First and middle axis lines
            val ll = SleepColumnarHelper.createLabel(
                context,
                max,
                com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.LEFT_TOP,
                (max / 60).toInt().toString()
            )

            // A second limit line sits at half the maximum, rounded up, and is labelled in whole
            // hours. With max 480 the lines are at 480 ("8") and 240 ("4").
            val ll2 = SleepColumnarHelper.createLabel(
                context,
                ceil(max / 2),// round up
                com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.LEFT_TOP,
                (ceil(max / 2) / 60).toInt().toString()
            )
            // Clearing first stops repeated binds from stacking extra limit lines on the axis.
            axisLeft.removeAllLimitLines()
            axisLeft.addLimitLine(ll)
            axisLeft.addLimitLine(ll2)
            // Adds 10% headroom so the top limit line and the tallest bar don't touch the chart
            // edge.
            axisLeft.setAxisMaximum(max * 1.1f) //Maximum upper limit
            SleepColumnarHelper.setWristChartData(context, itemChart, list)

            // Week and month replace the 3–7 visible range with 2–5. onBindViewHolder applies the
            // same ranges again after setting the formatter.
            itemChart.setVisibleXRange(3f, 7f)
            if(mDetailType == DetailType.WEEK || mDetailType == DetailType.MONTH){
                itemChart.setVisibleXRange(2f, 5f)
            }
            itemChart.setMaxVisibleValueCount(list.size)
        }


        override fun onValueSelected(entry: Entry, h: Highlight?) {
            // Uses entry.x as an index into the adapter's list, so the chart's x values must match
            // list positions.
            val item = list[entry.x.toInt()]
            LogUtils.log("onValueSelected", "${entry.y}----${item.deepMinutes + item.lightMinutes + item.soberMinutes}")
            bindData(item)
        }

        override fun onNothingSelected() {
        }
    }

    fun setData(dataBaseSourceList: ArrayList<WristDataModel>) {
        // Refills the ArrayList given to the constructor in place, so any caller holding that list
        // sees the new contents.
        this.list.clear()
        this.list.addAll(dataBaseSourceList)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Chart scaling and limit lines are set up before the X-axis formatter is chosen below.
        holder.setupChart(list, position)
        LogUtils.log("onBindViewHolder", "${list.size}${list}")

        // DAY, WEEK and any other value choose the day, week or month label formatter; each
        // formatter receives the same list the chart draws.
        if (mDetailType == DetailType.DAY) {


            holder.itemChart.xAxis.setValueFormatter(DayXAxisFormatter(context, list))
        } else if (mDetailType == DetailType.WEEK) {
            holder.itemChart.xAxis.setValueFormatter(WeekXAxisFormatter(context, list))
        } else {
            holder.itemChart.xAxis.setValueFormatter(MonthXAxisFormatter(context, list))
        }

        holder.itemChart.setVisibleXRange(3f, 7f)
        if(mDetailType == DetailType.WEEK || mDetailType == DetailType.MONTH){
            holder.itemChart.setVisibleXRange(2f, 5f)
        }
        holder.itemChart.setMaxVisibleValueCount(list.size)
        holder.itemChart.highlightValue(list.size.toFloat(), 0, 0)

        /*
         Initialize text data with the last item
          */

        if (list.size >=1) {
            // The texts start on the newest (last) model. With an empty list, bindData is skipped
            // and the text views keep whatever they showed before.
            holder.bindData(list[list.size-1])
        }

    }
}
