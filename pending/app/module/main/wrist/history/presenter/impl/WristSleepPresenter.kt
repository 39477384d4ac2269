package app.module.main.wrist.history.presenter.impl

import app.module.main.common.utils.date.DateUtils
import app.module.main.wrist.history.presenter.WristSleepContract
import app.module.main.wrist.history.view.WristSleepView
import app.module.main.wrist.repository.WristDataRepository
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryDataResult
import java.util.Date

class WristSleepPresenter(view: WristSleepView): BasePresenter<WristSleepView>(view),
    WristSleepContract {

    fun loadData(userId: Long?, dayString: String) {

        val date = DateUtils.stringToDate(dayString)

        // userId must be non-null, or the !! throws. Nothing reaches the view when no data is
        // returned.
        WristDataRepository.getWristData(userId!!, date.time)?.let { rawData ->

            val allSleep = rawData.allSleep
            val deepSleep = rawData.deepSleep
            val lightSleep = rawData.lightSleep
            val weakSleep = rawData.weakSleep
            val wakeUpTime = rawData.wakeUpTime
            val slowSleepTime = rawData.slowSleepTime
            val quickSleepTime = rawData.quickSleepTime
            // The date shown comes from the record's own dayTimeStamp, not from dayString.
            val recordDate = DateUtils.dateToString(Date(rawData.dayTimeStamp))
            // The arguments are positional, so their order must match the BraceletSleepData
            // constructor.
            val sleepModel = WristHistoryDataResult.BraceletSleepData(
                allSleep, deepSleep, lightSleep, "", weakSleep,
                wakeUpTime, slowSleepTime, quickSleepTime, recordDate
                , false, false)

            mView.showSleepData(sleepModel)
        }
    }

}
