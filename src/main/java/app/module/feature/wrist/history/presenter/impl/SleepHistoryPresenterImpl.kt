/*
 * Builds a user's sleep history list from wrist data and passes it to the view. loadSleepData
 * reads all of the user's records. collectSleepData then queries the repository week by week,
 * starting with the week of the first record and stepping back 7 days until it passes the stop
 * record's day. Each week's records are filtered by removeInvalidData and expanded by
 * appendSleepRanges into a header entry plus one entry per record, with the last one flagged as
 * the group end. mergeSleepSegments folds each group's times onto that end entry, and
 * loadSleepData finally prepends one more header built from the first usable record.
 */
package app.module.feature.wrist.history.presenter.impl

import com.app.base.common.utils.date.DateUtils
import com.health.app.data.repository.WristDataRepositoryImpl
import app.module.feature.wrist.history.presenter.SleepHistoryPresenter
import app.feature.wrist.band.presentation.view.SleepListView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import java.util.Date

class SleepHistoryPresenterImpl(view: SleepListView) : BasePresenter<SleepListView>(view),
    SleepHistoryPresenter {

    override fun loadSleepData(userId: Long, startDate: Date) {
        //查询当前用户的所有睡眠数据
        val sourceOld = WristDataRepositoryImpl.getAllData(userId) as ArrayList<WristDataModel>
        // Stays a default WristDataModel when every record is a placeholder (dataType 0 with zero
        // light and sober minutes), and also when the list is empty.
        var data = WristDataModel()
        for (model in sourceOld) {
            if (!(model.dataType == 0L && model.lightMinutes == 0 && model.soberMinutes == 0)) {
                //表明有效
                data = model
                break
            }
        }
        //转换出一组数据
        val bundleSleepList = buildSleepDataList(sourceOld, userId)

        // This is added after buildSleepDataList has already merged, so the leading header belongs
        // to no group and gets no dayRange or timeRanges.
        bundleSleepList.add(0, data.run {
            WristHistoryDataResult.BraceletSleepData(
                startTime,
                endTime,
                dayStr,
                "",
                deepMinutes,
                dataType,
                lightMinutes,
                soberMinutes,
                DateUtils.formatDate(Date(dayTimeStamp)),
                true,
                false
            )
        })
        view.onSleepDataList(bundleSleepList)
    }


    /**
     * The order matters: mergeSleepSegments relies on the isDayEnd flags that collectSleepData's
     * groups set.
     */
    private fun buildSleepDataList(
        source: ArrayList<WristDataModel>,
        userId: Long
    ): ArrayList<WristHistoryDataResult.BraceletSleepData> {
        val sleepDataList = ArrayList<WristHistoryDataResult.BraceletSleepData>()
        //收集组内数据
        collectSleepData(source, userId, sleepDataList)
        //设置日区间
        mergeSleepSegments(sleepDataList)
        return sleepDataList
    }

    private fun collectSleepData(
        sourceOld: ArrayList<WristDataModel>,
        userId: Long,
        sleepDataList: ArrayList<WristHistoryDataResult.BraceletSleepData>
    ) {
        // With no records there are no bounds to walk, so sleepDataList stays empty.
        if (sourceOld.isEmpty()) return
        // 分割日区间
        val startTimeStamp = sourceOld.first().dayTimeStamp
        var stopTimeStamp = sourceOld.last().dayTimeStamp
        // 该 id 的截止时间取倒数第二条数据
        if (userId == 528817L && sourceOld.size >= 2) {
            stopTimeStamp = sourceOld[sourceOld.size - 2].dayTimeStamp
        }
        val temp = Date(startTimeStamp)

        // Date.day gives 0 for Sunday through 6 for Saturday. Mapping Sunday to 7 makes Monday 1,
        // so going back dayOfWeek - 1 days lands on that week's Monday: a Wednesday (3) goes back
        // 2 days and a Sunday (7) goes back 6.
        val week = temp.day
        var dayOfWeek = if (week == 0) 7 else week
        val weekFirdayOfStartDate = DateUtils.addDays(Date(startTimeStamp), -(dayOfWeek - 1))
        val tomorrow = DateUtils.addDays(Date(startTimeStamp), 1)

        // The first window runs from that Monday to the day after the first record.
        val data = WristDataRepositoryImpl.getDataBetween(
            userId,
            weekFirdayOfStartDate.time,
            tomorrow.time
        ) as ArrayList<WristDataModel>

        removeInvalidData(data)
        appendSleepRanges(data, sleepDataList)

        //回头一周内的数据
        var indexTime = weekFirdayOfStartDate.time
        // Each pass fetches the 7 days before indexTime and moves indexTime back by 7 days. The
        // loop stops once indexTime falls below stopTimeStamp, so the last window reaches past the
        // stop bound.
        while (indexTime >= stopTimeStamp) {
            val weekEndTime = indexTime
            indexTime = DateUtils.addDays(Date(weekEndTime), -7).time
            val lastWeekData = WristDataRepositoryImpl.getDataBetween(
                userId,
                indexTime,
                weekEndTime
            ) as ArrayList<WristDataModel>
            removeInvalidData(lastWeekData)
            appendSleepRanges(lastWeekData, sleepDataList)
        }
    }

    private fun appendSleepRanges(
        data: List<WristDataModel>?,
        sleepDataList: ArrayList<WristHistoryDataResult.BraceletSleepData>
    ) {
        if (data.isNullOrEmpty()) return
        // Each non-empty group yields n+1 entries: a header (tenth argument true) before the first
        // record, then one entry per record.
        data.forEachIndexed() { index, item ->
            if (index == 0) {
                sleepDataList.add(
                    WristHistoryDataResult.BraceletSleepData(
                        item.startTime,
                        item.endTime,
                        item.dayStr,
                        "",
                        item.deepMinutes,
                        item.dataType,
                        item.lightMinutes,
                        item.soberMinutes,
                        DateUtils.formatDate(Date(item.dayTimeStamp)),
                        true,
                        false
                    )

                )
            }
            // Only the last record gets isDayEnd, which mergeSleepSegments uses to close the
            // group.
            val isDayEnd = index == data.size - 1
            sleepDataList.add(
                WristHistoryDataResult.BraceletSleepData(
                    item.startTime,
                    item.endTime,
                    item.dayStr,
                    "",
                    item.deepMinutes,
                    item.dataType,
                    item.lightMinutes,
                    item.soberMinutes,
                    DateUtils.formatDate(Date(item.dayTimeStamp)),
                    false,
                    isDayEnd
                )

            )
        }
    }


    private fun mergeSleepSegments(bundleSleepList: ArrayList<WristHistoryDataResult.BraceletSleepData>) {
        var weekLast = ""
        var totalTime: String = ""
        // 顺序遍历，把每组的时间段汇总到组尾
        for (index in 0 until bundleSleepList.size) {
            val item = bundleSleepList[index]
            if (!item.isDayEnd) {
                // weekLast keeps the dayStr of the group's first entry (the header), which is
                // later written after the end entry's own dayStr.
                if (weekLast == "") {
                    weekLast = item.dayStr
                }
                totalTime += (item.startTime + item.endTime + item.duration).toString() + ","
            } else {
                // If the group's first entry has dayStr A and the end entry has B, dayRange
                // becomes "B-A".
                item.dayRange = "${item.dayStr}-$weekLast"
                item.timeRanges += totalTime
                // Reset so the next group starts with no carried-over day or times.
                weekLast = ""
                totalTime = ""
            }
        }
    }


    // 移除无效数据
    private fun removeInvalidData(
        sleepData: ArrayList<WristDataModel>
    ) {
        // Removing through the iterator lets the list be edited in place during the loop without a
        // ConcurrentModificationException.
        val iterator = sleepData.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.dataType == 0L && item.lightMinutes == 0 && item.soberMinutes == 0) {
                iterator.remove()
                continue
            }

            val currentDate = Date()
            // Records whose dayTimeStamp is later than today's midnight are dropped; one exactly
            // at midnight stays.
            if (item.dayTimeStamp > DateUtils.getStartOfDayMillis(currentDate)) {
                iterator.remove() // 移除无效数据
            }
        }
    }


}
