/*
 * Loads one day's sleep record and hands it to the sleep view. loadData looks up the repository by
 * the parsed date's own millis, not a start-of-day value, and repackages the result's times,
 * minute totals and segments into one sleep model.
 */
package app.module.main.wrist.history.presenter.impl

import com.app.base.common.utils.date.DateUtils
import app.module.main.wrist.history.presenter.WristSleepContract
import app.feature.wrist.band.presentation.view.SleepDataView
import com.health.app.data.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import java.util.Date

class WristSleepPresenter(view: SleepDataView): BasePresenter<SleepDataView>(view),
    WristSleepContract {

    fun loadData(userId: Long?, dayString: String) {

        val date = DateUtils.parseDate(dayString)

        // A null userId throws; when no data comes back the view gets no callback.
        WristDataRepositoryImpl.getDataByDay(userId!!, date.time)?.let { rawData ->

            val startTime = rawData.startTime
            val endTime = rawData.endTime
            val deepSleep = rawData.deepMinutes
            val lightSleep = rawData.lightMinutes
            val awake = rawData.soberMinutes
            val recordDate = DateUtils.formatDate(Date(rawData.dayTimeStamp))
            // recordDate fills two constructor slots.
            val sleepModel = WristHistoryDataResult.BraceletSleepData(
                startTime, endTime, recordDate, rawData.sleepSegments, deepSleep,
                rawData.dataType, lightSleep, awake, recordDate
                , false, false)

            view.onSleepData(sleepModel)
        }
    }

}
