/*
 * Turns hyphen-separated date strings into localized short date labels through DateUtils. A single
 * date uses its first three fields. A range carries six fields: the start date, then the end date.
 * getWeekRangeLabel compares the range start with the first day of today's week and returns the
 * thisWeek string when the start is not earlier; otherwise it returns both dates joined by " - ".
 */
package com.torravel.foreign.wrist.widget

import android.content.Context

import com.dravanex.runcobo.R

import com.app.base.common.utils.date.DateUtils

object WeekLabelFormatter {
    fun toShortSystemDate(dayString: String): String {
        // Fields after the third are ignored, and fewer than three fields throws
        // IndexOutOfBoundsException.
        val days = dayString.split("-")
        val day = "${days[0]}-${days[1]}-${days[2]}"
        val date = DateUtils.parseDate(day)
        // 3: short date format
        return DateUtils.formatDateLocalized(date, 3)
    }


    /**
     * 获取周的文字描述
     */
    fun getWeekRangeLabel(context:Context,dayString: String): String {
        val days = dayString.split("-")
        val firstDayStr = "${days[0]}-${days[1]}-${days[2]}"
        val lastDayStr = "${days[3]}-${days[4]}-${days[5]}"
        val firstDay = DateUtils.parseDate(firstDayStr)
        val lastDay = DateUtils.parseDate(lastDayStr)
        val today = DateUtils.getToday()
        // Day value 0 becomes 7, so it counts as the week's last day: day 0 gives distance -6, and
        // day 3 gives -2.
        val todayDayInWeek = today.day.run {
            if (this == 0) {
                7
            } else {
                this
            }
        }
        // 距离一周第一天的距离
        val currentWeekFirstDayDistance = -(todayDayInWeek - 1)
        val currentFirstDay = DateUtils.addDays(today, currentWeekFirstDayDistance)

        // Only the start is compared, so any range starting on or after this week's first day,
        // including a later one, gets the thisWeek label.
        if (firstDay.time >= currentFirstDay.time) {
            //是否是当前的日期范围
            return context.getString(R.string.thisWeek)
        }
        val firstDate = DateUtils.formatDateLocalized(firstDay, 3)
        val lastDate = DateUtils.formatDateLocalized(lastDay, 3)
        return "$firstDate - $lastDate"
    }
}
