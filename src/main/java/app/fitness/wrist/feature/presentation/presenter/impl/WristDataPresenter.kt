/*
 * Sums per-day wrist records into month groups or spans of up to seven days for display, and can
 * also filter and show the stored records for a server id. The grouping methods walk the source
 * list and, when a record starts a new group, call themselves again from that record's index, so
 * each group adds one call level. Each group begins as a new WristDataModel copied from its first
 * record, and later records add their totals to the last entry of dstList.
 */
package app.fitness.wrist.feature.presentation.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.Date
import kotlin.math.absoluteValue
import com.app.base.common.utils.date.DateUtils.daysBetween
import com.app.base.common.utils.date.DateUtils.formatDate
import com.app.base.common.utils.date.DateUtils.getMonthsBetween
import com.health.app.data.repository.WristDataRepositoryImpl
import app.fitness.wrist.feature.presentation.presenter.IWristDataPresenter
import app.client.modules.wrist.mvp.view.WristDataListView

class WristDataPresenter(view: WristDataListView) : BasePresenter<WristDataListView>(view)
        , IWristDataPresenter {

    // Groups records by month, restarting from startIndex whenever a new month begins
    private fun mergeDays(srcResult: ArrayList<WristDataModel>, dstList: ArrayList<WristDataModel>
                          , startIndex: Int, endDate: Date) {
        // Indices below startIndex match neither branch and are skipped. The return after each
        // recursive call ends this level, so no record is counted twice.
        for ((index, temp) in srcResult.withIndex()) {

            if (index == startIndex) {
                if (startIndex == 0) {
                    dstList.add(WristDataModel(dateRange = formatDate(Date(temp.dayTimeStamp)),
                            dayTimeStamp = temp.dayTimeStamp, steps = temp.steps, calories = temp.calories,
                            deepMinutes = temp.deepMinutes, lightMinutes = temp.lightMinutes,
                            soberMinutes = temp.soberMinutes))
                } else {
                    // This branch runs only on a restart. The record joins the previous entry when
                    // getMonthsBetween reports zero against it, which happens when the restart
                    // came from the endDate check below rather than from a month change.
                    if (getMonthsBetween(Date(dstList.last().dayTimeStamp), Date(temp.dayTimeStamp))
                                    .absoluteValue == 0) {
                        this.mergeInto(dstList, temp)
                    } else {
                        dstList.add(WristDataModel(dateRange = formatDate(Date(temp.dayTimeStamp)),
                                dayTimeStamp = temp.dayTimeStamp, steps = temp.steps, calories = temp.calories,
                                deepMinutes = temp.deepMinutes, lightMinutes = temp.lightMinutes,
                                soberMinutes = temp.soberMinutes))
                    }
                }
            }

            if (index > startIndex) {
                // Merging never changes the entry's dayTimeStamp, so dstList.last().dayTimeStamp
                // stays the time of the group's first record, and every record is compared with
                // the group's start.
                if (getMonthsBetween(Date(dstList.last().dayTimeStamp), Date(temp.dayTimeStamp))
                                .absoluteValue != 0) {
                    this.mergeDays(srcResult, dstList, index, Date(temp.dayTimeStamp))
                    return
                }

                // For the first group, endDate is the current time. A record zero months from the
                // group's start but not from now still restarts. Deeper levels pass the restarting
                // record's date instead.
                if (getMonthsBetween(Date(temp.dayTimeStamp), endDate).absoluteValue != 0) {
                    this.mergeDays(srcResult, dstList, index, Date(temp.dayTimeStamp))
                    return
                }
                this.mergeInto(dstList, temp)
            }
        }
    }

    // Adds the record's values to the last entry and extends its date range
    private fun mergeInto(dstList: ArrayList<WristDataModel>, temp: WristDataModel) {
        var model = dstList.last()
        model.steps += temp.steps
        model.calories += temp.calories
        model.deepMinutes += temp.deepMinutes
        model.lightMinutes += temp.lightMinutes
        model.soberMinutes += temp.soberMinutes
        // The first merge appends "-" and the date. Once the text splits into more than three
        // hyphen-separated parts, characters 11 until 21 are overwritten with the newest date,
        // which depends on the length and hyphen count of formatDate's output.
        val length = model.dateRange.split("-").size
        val dateStr = formatDate(Date(temp.dayTimeStamp))
        if (length > 3) {
            model.dateRange = model.dateRange.replaceRange(11, 21, dateStr)
        } else {
            model.dateRange = model.dateRange + "-" + dateStr
        }
        // This adds one per merged record, on top of whatever value the newly built model started
        // with.
        model.dayCount += 1
        dstList[dstList.lastIndex] = model
    }

    // Groups records into spans of at most seven days, restarting from startIndex when a span ends
    private fun mergeWeeks(srcResult: ArrayList<WristDataModel>, dstList: ArrayList<WristDataModel>
                           , startIndex: Int, endDate: Date) {
        for ((index, temp) in srcResult.withIndex()) {

            if (index == startIndex) {
                dstList.add(WristDataModel(dateRange = formatDate(Date(temp.dayTimeStamp)),
                        dayTimeStamp = temp.dayTimeStamp, steps = temp.steps, calories = temp.calories,
                        deepMinutes = temp.deepMinutes, lightMinutes = temp.lightMinutes,
                        soberMinutes = temp.soberMinutes))
            }

            if (index > startIndex) {
                // For example, a group whose first record is on day 1 takes records up to day 7,
                // which is six days away. A record on day 8 is seven days away and opens a new
                // group.
                if (daysBetween(Date(dstList.last().dayTimeStamp), Date(temp.dayTimeStamp)).absoluteValue > 6) {
                    this.mergeWeeks(srcResult, dstList, index, Date(temp.dayTimeStamp))
                    return
                }

                // Unlike in mergeDays, a restart here always opens a new entry. With now as
                // endDate, records 10 and 9 days old are one day apart, but the second is nine
                // days from now, so each heads its own group.
                if (daysBetween(Date(temp.dayTimeStamp), endDate).absoluteValue > 6) {
                    this.mergeWeeks(srcResult, dstList, index, Date(temp.dayTimeStamp))
                    return
                } else {
                    var model = dstList.last()
                    model.steps += temp.steps
                    model.calories += temp.calories
                    model.deepMinutes += temp.deepMinutes
                    model.lightMinutes += temp.lightMinutes
                    model.soberMinutes += temp.soberMinutes
                    val length = model.dateRange.split("-").size
                    val dateStr = formatDate(Date(temp.dayTimeStamp))
                    if (length > 3) {
                        model.dateRange = model.dateRange.replaceRange(11, 21, dateStr)
                    } else {
                        model.dateRange = model.dateRange + "-" + dateStr
                    }
                    model.dayCount += 1
                    dstList[dstList.lastIndex] = model
                }
            }
        }
    }

    override fun getDailyList(dataBaseSourceList: ArrayList<WristDataModel>)
            : ArrayList<WristDataModel> {
        var dailyList = ArrayList<WristDataModel>()
        // With empty input the loop never runs and the method returns an empty list.
        this.mergeDays(dataBaseSourceList, dailyList, 0, Date())
        return dailyList
    }

    /*
    *  以服务器id获取数据，去除空数据
    * */
    override fun removeEmptyRecords(serverId: Long) {
        // The as cast needs the repository to return an ArrayList; any other list type throws
        // ClassCastException.
        val tempList = WristDataRepositoryImpl.getAllData(serverId) as ArrayList<WristDataModel>

        val iterator = tempList.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            // dayCount is set to zero on every record, whether or not it is kept.
            it.dayCount = 0
            // Only the three minute fields decide emptiness; steps and calories are ignored.
            if (it.deepMinutes == 0 && it.lightMinutes == 0 && it.soberMinutes == 0) {
                iterator.remove()
            }
        }
        // This reverses the repository's order before the view gets the list.
        tempList.reverse()
        view.showDataList(tempList)
    }

    override fun getWeeklyList(dataBaseSourceList: ArrayList<WristDataModel>)
            : ArrayList<WristDataModel> {
        var weeklyList = ArrayList<WristDataModel>()
        this.mergeWeeks(dataBaseSourceList, weeklyList, 0, Date())
        return weeklyList
    }
}
