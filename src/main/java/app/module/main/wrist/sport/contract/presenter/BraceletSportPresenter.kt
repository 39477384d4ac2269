/*
 * Turns a user's stored wrist records into one flat list for an ArrayListView: a today header
 * first, then the days grouped into Monday-based week ranges. loadData reads every record, picks
 * the header and calls buildSportItems, which queries the repository once per week back to the
 * oldest record. Each range has its zero-step days dropped, then is laid out as a header item
 * followed by day items, and a last pass writes the range totals onto its last day.
 */
package app.module.main.wrist.sport.contract.presenter

import app.module.data.bracelet.convert.day.BraceletDayConverter
import com.app.base.common.utils.date.DateUtils
import com.health.app.data.repository.WristDataRepositoryImpl
import app.module.main.wrist.sport.contract.BraceletSportContract
import app.feature.wrist.band.presentation.view.ArrayListView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryHeaderData
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult.BraceletSportData
import com.torravel.foreign.wrist.ui.activity.BraceletActiveDetailActivity
import java.util.Date

class BraceletSportPresenter(view: ArrayListView) : BasePresenter<ArrayListView>(view), BraceletSportContract {
    fun loadData(userId: Long) {
        val datas: List<WristDataModel> = WristDataRepositoryImpl.getAllData(userId)
        // With no records the view is not called at all.
        if (!datas.isEmpty()) {
            val showList = ArrayList<Any>()
            //头部。处理头部
            val firstDayTimeStamp = datas.get(0).dayTimeStamp
            val todayStamp = DateUtils.getStartOfDayMillis(Date())
            // A filled header is built only when the first record's stamp equals today's
            // start-of-day value; otherwise, or when that value is null, an empty header still
            // takes the first slot.
            if (todayStamp == null || firstDayTimeStamp != todayStamp) {
                //处理今日无数据的情况
                showList.add(WristHistoryHeaderData(ArrayList()))
            } else {
                showList.add(BraceletDayConverter.toHeader(datas.get(0)))
            }

            //*********头部处理完成

            showList.addAll(buildSportItems(datas as ArrayList<WristDataModel>, userId))

            view.onArrayList(showList)
        }
    }

    fun openDetail(data: BraceletSportData) {
        view.ctx.startActivity(BraceletActiveDetailActivity.start(view.ctx, data))
    }

    private fun buildSportItems(datas: ArrayList<WristDataModel>, userId: Long): ArrayList<BraceletSportData> {
        val showList = ArrayList<BraceletSportData>()
        var startDateMs: Long
        var endDateMs: Long

        startDateMs = datas[0].dayTimeStamp
        // The oldest day's stamp is the stopping bound of the weekly loop below.
        var firstData = datas[datas.size - 1].dayTimeStamp
        // Raising the bound to the second-oldest day can end the loop one week earlier, leaving
        // the oldest week out.
        if (userId == 528817L && datas.size >= 2) {//该用户不统计最后一项
            firstData = datas[datas.size - 2].dayTimeStamp
        }

        val cal = Date(startDateMs).day
        // Date.day is 0 for Sunday, so Sunday maps to 7: a Wednesday (3) steps back 2 days and a
        // Sunday steps back 6, both landing on Monday.
        val byDay = if (cal == 0) 7 else cal

        //开始日期所在周的第一天
        val weekOfStart: Date = DateUtils.addDays(Date(startDateMs), -(byDay - 1))
        // The first range ends a day after the newest record, so that day falls inside it.
        endDateMs = DateUtils.addDays(Date(startDateMs), 1).time
        var weekBegin = weekOfStart.time

        val separateList = WristDataRepositoryImpl.getDataBetween(userId, weekBegin, endDateMs)
        var tempList = separateList as ArrayList<WristDataModel>
        removeEmptyModels(tempList)
        addItems(tempList, showList)

        // Each pass moves back a week, with the old start as the new end, and stops once a week
        // starts before the oldest day, so the week holding that day is still read.
        while (weekBegin >= firstData) {
            endDateMs = weekBegin
            weekBegin = DateUtils.addDays(Date(weekBegin), -7).time
            val subList = WristDataRepositoryImpl.getDataBetween(userId, weekBegin, endDateMs)
            tempList = subList as ArrayList<WristDataModel>
            removeEmptyModels(tempList)
            addItems(tempList, showList)
        }

        //把每一周的运动步数加入总天数里面
        var subMDate = ""
        var stepWeek = 0
        for (j in showList.indices) {
            val subData = showList.get(j)
            // The header repeats its range's first day, so only the day items are added up.
            if (!subData.isHeader) {
                stepWeek += subData.steps.toInt()
                // Days run newest first, so the first day met is the range's latest.
                if (subMDate == "") subMDate = subData.dayStr
            }
            if (subData.isLast) {
                // The range's steps, its last day's included, are written into this last-of-range
                // item, then reset.
                subData.daySteps = stepWeek
                // If a range's items run from day A down to day B, its label becomes "B-A".
                subData.dayStr = StringBuilder(subData.dayStr).append("-").append(subMDate).toString()
                subMDate = ""
                stepWeek = 0
            }
        }

        //移除没有结束日期的周统计项
        val it = showList.iterator()
        while (it.hasNext()) {
            val sportData = it.next()
            if (sportData.isLast) {
                val split = sportData.dayStr.split("-")
                // This counts the dash-separated parts of the joined label, so it depends on how
                // DateUtils.formatDate writes a date; removing the item also drops that day's own
                // row.
                if (split.size <= 4) {
                    it.remove()
                }
            }
        }

        return showList
    }

    private fun addItems(rangeList: List<WristDataModel>?, showList: ArrayList<BraceletSportData>) {
        // A range emptied by removeEmptyModels adds nothing, not even a header.
        if (rangeList == null || rangeList.isEmpty()) return

        val size = rangeList.size
        for (i in 0..<size) {
            val dataModel = rangeList.get(i)
            // 这里往天上塞的时候，不需要加上0的步数，上面查询已经把0的删除掉了
            if (i == 0) {
                //如果是进来某一周的第一个元素，那么就给它创建一个头元素，用于展示周统计数据
                showList.add(
                    BraceletSportData(
                        dataModel.steps,
                        dataModel.calories,
                        dataModel.activeMinutes,
                        DateUtils.formatDate(Date(dataModel.dayTimeStamp)),
                        true,
                        false
                    )
                )
            }

            // With a single record, that record gets a header and is also the range's last day.
            val isLast = i == size - 1
            showList.add(
                BraceletSportData(
                    dataModel.steps,
                    dataModel.calories,
                    dataModel.activeMinutes,
                    DateUtils.formatDate(Date(dataModel.dayTimeStamp)),
                    false,
                    isLast
                )
            )
        }
    }

    private fun removeEmptyModels(tempList: ArrayList<WristDataModel>) {
        if (!tempList.isEmpty()) {
            val itemIterator = tempList.iterator()
            while (itemIterator.hasNext()) {
                val model = itemIterator.next()
                // Removal edits the repository's list in place, so zero-step days neither show nor
                // count toward a range.
                if (model.steps == 0) {
                    itemIterator.remove()
                }
            }
        }
    }
}
