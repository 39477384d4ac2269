/*
 * Builds the heart-rate history list for one bracelet. loadHeartData reads every stored day, and
 * collectHeartData re-queries the days in week windows, walking backward from the first record's
 * week. Each window is filtered by cleanRecords and then turned by appendRangeData into a header
 * plus day entries. mergeDayStrings then labels each header with its date span and joined heart
 * strings, and a leading entry is inserted before the list reaches the view.
 */
package app.main.modules.wrist.mvp.presenter.impl

import android.text.TextUtils

import com.app.base.common.utils.date.DateUtils
import com.health.app.data.repository.WristDataRepositoryImpl
import app.main.modules.wrist.mvp.presenter.IWristHeartDataPresenter
import app.feature.wrist.band.presentation.view.HeartDataView
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

import java.util.ArrayList
import java.util.Date

class WristHeartDataPresenter(view: HeartDataView) : BasePresenter<HeartDataView>(view),
        IWristHeartDataPresenter {
    /**
     * Drops samples whose second comma field is "0" and rejoins the rest with ";" and no trailing
     * separator. A day left with fewer than two samples is removed. For example, "a,70;b,0;c,72"
     * becomes "a,70;c,72" and is kept, while "a,70;b,0" leaves one sample and the day is removed.
     */
    private fun cleanRecords(wristDatas: ArrayList<WristDataModel>) {
        val it = wristDatas.iterator()
        while (it.hasNext()) {
            val wd = it.next()
            val rr = wd.heartRateRecord.split(";").toMutableList()
            //移除第二项为 0 的记录
            val rrIt = rr.iterator()
            while (rrIt.hasNext()) {
                val s = rrIt.next()
                val sp = s.split(",")
                if (sp.size >= 2 && sp.get(1) == "0") {
                    rrIt.remove()
                }
            }


            wd.heartRateRecord = ""

            rr.forEachIndexed { idx, s ->
                if (idx + 1 != rr.size) {
                    wd.heartRateRecord = "${wd.heartRateRecord}$s;"
                } else {
                    wd.heartRateRecord = "${wd.heartRateRecord}$s"
                }
            }
            //记录不足两条的数据整条移除
            if (TextUtils.isEmpty(wd.heartRateRecord) || wd.heartRateRecord.split(";").size < 2) {
                it.remove()
            }
        }
    }

    private fun collectHeartData(wristDatas: ArrayList<WristDataModel>, braceletServerId: Long, heartDatas: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        val start = wristDatas.first().dayTimeStamp
        val end = wristDatas.last().dayTimeStamp
        val startWeekDay = Date(start).day
        // Date.day is 0 for Sunday, so Sunday maps to 7 and the subtraction lands on that week's
        // Monday. A Wednesday (3) steps back 2 days, and a Sunday steps back 6.
        val daysStart = if (startWeekDay == 0) 7 else startWeekDay
        val startWeek = DateUtils.addDays(Date(start), -(daysStart - 1))
        // The first window runs from that Monday to one day after the first record's day.
        val endWeek = DateUtils.addDays(Date(start), 1)
        var wunList = WristDataRepositoryImpl.getDataBetween(braceletServerId, startWeek.time, endWeek.time) as ArrayList<WristDataModel>
        cleanRecords(wunList)
        appendRangeData(wunList, heartDatas)
        var rangeS = startWeek.time
        //按周向前查询，直到最早的记录
        while (rangeS >= end) {
            val rangeEnd = rangeS
            var rangeStart = DateUtils.addDays(Date(rangeEnd), -7)
            rangeS = rangeStart.time
            wunList = WristDataRepositoryImpl.getDataBetween(braceletServerId, rangeS, rangeEnd) as ArrayList<WristDataModel>
            cleanRecords(wunList)
            appendRangeData(wunList, heartDatas)
        }
    }

    private fun appendRangeData(wunList: List<WristDataModel>?, heartDatas: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        if (wunList == null || wunList.isEmpty()) {
            return
        }
        val lastIdx = wunList.size - 1
        // A non-empty window yields one header dated from its first day, then one entry per day,
        // with only the final entry flagged as last. mergeDayStrings depends on each header coming
        // before its days.
        wunList.mapIndexed { index, wristDataModel ->
            if (index == 0) {
                heartDatas.add(WristHistoryDataResult.BraceletHeartData(0, 0, 0, "", DateUtils.formatDate(Date(wristDataModel.dayTimeStamp)), true, false))
            }
            val last = index == lastIdx
            heartDatas.add(WristHistoryDataResult.BraceletHeartData(wristDataModel.maxHeartRate, wristDataModel.minHeartRate, wristDataModel.averageHeartRate, wristDataModel.heartRateRecord, DateUtils.formatDate(Date(wristDataModel.dayTimeStamp)), false, last))
        }
    }

    private fun mergeDayStrings(dataList: ArrayList<WristHistoryDataResult.BraceletHeartData>) {
        var dayStr = ""
        var heartStr = ""
        // Walking backwards, the first non-header reached is the group's last day, so a header
        // becomes "firstDay-lastDay" with the group's heart strings joined by ";".
        for (i in dataList.size - 1 downTo 0) {
            val item = dataList.get(i)
            if (!item.isHeader) {
                //记录该组最后一天的日期
                if (dayStr == "") {
                    dayStr = item.dayStr
                }

                //心率数据拼接
                heartStr += if (heartStr == "") item.heartRateData else ";${item.heartRateData}"
            } else {
                //更新天数显示
                item.dayStr = "${item.dayStr}-${dayStr}"
                //更新心率显示
                item.heartRateData = "${item.heartRateData}${heartStr}"
                //重置天数和心率字符串
                dayStr = ""
                heartStr = ""
            }
        }
    }

    override fun loadHeartData(braceletServerId: Long) {
        var wunList = WristDataRepositoryImpl.getAllData(braceletServerId) as ArrayList<WristDataModel>
        val heartDatas = ArrayList<WristHistoryDataResult.BraceletHeartData>()
        if (wunList.isNotEmpty()) {
            collectHeartData(wunList, braceletServerId, heartDatas)
        }
        mergeDayStrings(heartDatas)
        // Index 0 is skipped because, when the list is non-empty, it is a header. The first
        // non-header that is dated today or has heart data decides the leading entry.
        for (index in 1 until heartDatas.size) {
            val item = heartDatas.get(index)
            if (!item.isHeader) {
                //只处理非标题项
                if (DateUtils.daysBetween(DateUtils.parseDate(item.dayStr), Date()) == 0) {
                    // The same object is inserted, so today's entry appears both at the front and
                    // in its group.
                    heartDatas.add(0, item)
                    break
                }
                if (item.heartRateData.length != 0) {
                    // Otherwise an empty placeholder entry goes first.
                    heartDatas.add(0, WristHistoryDataResult.BraceletHeartData(0, 0, 0, "", "", false, false))
                    break
                }
            }
        }
        view.onHeartDataList(heartDatas)
    }
}
