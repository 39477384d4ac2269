/*
 * Loads the wrist records stored under a server id and groups record lists into day or week
 * summary entries. deleteZeroRecords fetches the records, drops those with no active minutes,
 * reverses the order and hands the list to the view. mergeByDay and mergeByWeek pass a record list
 * through recursive collectors. A collector opens a new summary entry when a record falls outside
 * the current group. Otherwise it folds the record into that entry through mergeInto, which sums
 * the totals and extends the date text.
 */
package app.source.modules.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import app.source.modules.wrist.mvp.presenter.WristDataListContract
import app.feature.wrist.band.presentation.view.WristDataView
import com.app.base.common.utils.date.DateUtils
import com.health.app.data.repository.WristDataRepositoryImpl
import java.util.Date
import kotlin.math.abs

class WristDataPresenter(view: WristDataView) : BasePresenter<WristDataView>(view),
    WristDataListContract {

    override fun deleteZeroRecords(serverId: Long) {
        val list = WristDataRepositoryImpl.getAllData(serverId) as ArrayList<WristDataModel>

        //删除所有0记录
        list.iterator().let {
            // Records are removed through the iterator, because removing from the list itself
            // while looping would throw ConcurrentModificationException.
            while (it.hasNext()) {
                val item = it.next()
                if (item.activeMinutes == 0) {
                    it.remove()
                }
            }
        }
        list.reverse()
        view.onWristDataList(list)
    }


    override fun mergeByDay(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel> {
        val result = ArrayList<WristDataModel>()
        // An empty input returns an empty list, because the collector's loop never runs.
        collectByDay(dataBaseSourceList, result, startIndex = 0, dataBaseSourceList.firstOrNull()?.let { Date(it.dayTimeStamp) } ?: Date())
        return result
    }

    private fun collectByDay(
        srcResult: ArrayList<WristDataModel>,
        dstList: ArrayList<WristDataModel>,
        startIndex: Int,
        endDate: Date
    ) {
        // Each recursive call rescans from index 0 but acts only from startIndex on, and it
        // returns as soon as it hands off to a deeper call, so every record is handled once.
        for (index in srcResult.indices) {
            val model = srcResult[index]

            if (index == startIndex) {
                val dateString = DateUtils.formatDate(Date(model.dayTimeStamp))
                // Each summary entry is a new model seeded from the group's first record, with its
                // other numeric fields set to zero, so later merges change only this entry and not
                // the source records.
                dstList.add(
                    WristDataModel(
                        0L, 0L, model.dayTimeStamp, model.steps, model.calories, model.activeMinutes, 0, dateString
                    )
                )
            }

            if (index > startIndex) {
                val last = Date(dstList.last().dayTimeStamp)
                val current = Date(model.dayTimeStamp)
                when {
                    // mergeInto never changes dayTimeStamp, so last is still the group's first
                    // date, and a record from another month starts a new group at that record.
                    abs(DateUtils.getMonthsBetween(last, current)) != 0 -> {
                        //月份增长
                        collectByDay(srcResult, dstList, startIndex = index, current)
                        return
                    }
                    // endDate is the date of the entry's first record.
                    abs(DateUtils.getMonthsBetween(current, endDate)) != 0 -> {
                        //月份增长
                        collectByDay(srcResult, dstList, startIndex = index, current)
                        return
                    }
                    else -> {
                        mergeInto(dstList, model)
                    }
                }
            }
        }
    }

    // Adds the record's values to the last entry and extends its date text
    private fun mergeInto(dstList: ArrayList<WristDataModel>, data: WristDataModel) {
        // Totals are summed in place on the last entry, and the final assignment stores the same
        // object back.
        val wristData = dstList.last()
        wristData.steps = wristData.steps + data.steps
        wristData.calories = wristData.calories + data.calories
        wristData.activeMinutes = wristData.activeMinutes + data.activeMinutes
        val split = wristData.dateRange.split("-")
        val parseDate = DateUtils.formatDate(Date(data.dayTimeStamp))
        // The first merge joins two dates with a hyphen. Once the text splits into more than three
        // hyphen parts, characters 11 through 20 are overwritten with the newest date instead of
        // another one being appended.
        wristData.dateRange = if (split.size > 3) {
            wristData.dateRange.replaceRange(11, 21, parseDate)
        } else {
            wristData.dateRange + "-" + parseDate
        }
        dstList[dstList.lastIndex] = wristData
    }

    override fun mergeByWeek(dataBaseSourceList: ArrayList<WristDataModel>): ArrayList<WristDataModel> {
        val result = ArrayList<WristDataModel>()
        collectByWeek(dataBaseSourceList, result, startIndex = 0, dataBaseSourceList.firstOrNull()?.let { Date(it.dayTimeStamp) } ?: Date())
        return result
    }

    private fun collectByWeek(
        srcResult: ArrayList<WristDataModel>,
        dstList: ArrayList<WristDataModel>,
        startIndex: Int,
        endDate: Date
    ) {
        for (index in srcResult.indices) {
            val model = srcResult[index]

            if (index == startIndex) {
                val dateString = DateUtils.formatDate(Date(model.dayTimeStamp))
                dstList.add(
                    WristDataModel(
                        0L, 0L, model.dayTimeStamp, model.steps, model.calories, model.activeMinutes, 0, dateString
                    )
                )
            }

            if (index > startIndex) {
                val last = Date(dstList.last().dayTimeStamp)
                val current = Date(model.dayTimeStamp)

                when {
                    // Example: for a group starting on day 1, records on day 3 and day 7 merge
                    // (gaps of 2 and 6 days), while a record on day 8 (gap of 7) starts a new
                    // group at that record.
                    abs(DateUtils.daysBetween(last, current)) > 6 -> {
                        collectByWeek(srcResult, dstList, startIndex = index, current)
                        return
                    }
                    else -> {
                        // endDate holds the group's start date, so this check applies the same
                        // six-day limit to the record.
                        val daysBetween = abs(DateUtils.daysBetween(current, endDate))
                        if (daysBetween <= 6) {
                            mergeInto(dstList, model)
                        }
                        if (daysBetween > 6) {
                            collectByWeek(srcResult, dstList, startIndex = index, current)
                            return
                        }
                    }
                }
            }
        }
    }
}
