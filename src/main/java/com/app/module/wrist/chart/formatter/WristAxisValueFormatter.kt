/*
 * Turns a chart axis value into a label for the date range of the list entry at that index. The
 * label depends on how many days separate the range's leading date from today: "this week", "last
 * week", month/day form within twelve months, or month/day with a two-digit year prefix beyond
 * that. Indexes outside the list give an empty string.
 */
package com.app.module.wrist.chart.formatter

import android.content.Context

import com.torravel.foreign.wrist.bean.WristDataModel
import com.dravanex.runcobo.R

import java.util.Date
import kotlin.math.abs

import com.app.base.common.utils.date.DateUtils

import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.components.AxisBase

class WristAxisValueFormatter : IAxisValueFormatter {
    val list: ArrayList<WristDataModel>
    val context: Context

    constructor(context: Context, list: ArrayList<WristDataModel>) {
        this.list = list
        this.context = context
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        var dateStr = ""
        // toInt truncates toward zero, so 2.7 selects entry 2 and -0.5 selects entry 0.
        val index = value.toInt()
        if (index >= 0 && index < list.size) {
            val date = list.get(index)
            dateStr = date.dateRange
            // Only the leading yyyy-MM-dd part is parsed, so dateRange must be at least ten
            // characters long.
            val formatDateStr = dateStr.substring(0, 10)
            val mDate = DateUtils.parseDate(formatDateStr)
            val currentDate = Date()
            val dayBetween = DateUtils.daysBetween(mDate, currentDate)
            when (true) {
                (dayBetween <= 6) -> {
                    dateStr = context.getString(R.string.thisWeek)
                }
                (7 <= dayBetween && dayBetween <= 12) -> {
                    dateStr = context.getString(R.string.lastWeek)
                }
                else -> {
                    val monthBetween = DateUtils.getMonthsBetween(mDate, currentDate)
                    // abs treats months before and after today alike.
                    if (abs(monthBetween) < 12) {
                        val dateList = dateStr.split("-")
                        dateStr = if (dateList.size > 3) {
                            // A date range "yyyy-MM-dd-yyyy-MM-dd" splits into six parts
                            dateList[1] + "/" + dateList[2] + "-" + dateList[4] + "/" + dateList[5]
                        } else {
                            // A single date splits into three parts and is shown as "MM/dd".
                            dateList[1] + "/" + dateList[2]
                        }
                    } else {
                        val dateList = dateStr.split("-")
                        dateStr = if (dateList.size > 3) {
                            // A date range "yyyy-MM-dd-yyyy-MM-dd" splits into six parts
                            dateList[0].substring(2, 4) + "-" + dateList[1] + "/" + dateList[2]+ "-" + dateList[4] + "/" + dateList[5]
                        } else {
                            dateList[0].substring(2, 4) + "-" + dateList[1] + "/" + dateList[2]
                        }
                    }
                }
            }
        }
        return dateStr
    }
}
