/*
 * Loads one day of wrist data for the detail view and computes a chart ceiling; loadData fetches
 * the day at its start-of-day millis and, when data exists, passes the raw data and then its
 * converted records to the view.
 */
package app.module.main.wrist.history.presenter.impl

import app.module.data.bracelet.convert.day.BraceletDayConverter
import com.app.base.common.utils.date.DateUtils
import app.module.main.wrist.history.presenter.WristHistoryContract
import app.client.modules.wrist.mvp.view.WristDetailView
import com.health.app.data.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.RecordBean

class WristHistoryPresenter(view: WristDetailView): BasePresenter<WristDetailView>(view),
    WristHistoryContract {

    fun loadData(serverId: Long?, dateString: String) {
        val date = DateUtils.parseDate(dateString)

        // A null serverId throws; a null result leaves the view untouched.
        WristDataRepositoryImpl.getDataByDay(serverId!!, DateUtils.getStartOfDayMillis(date))?.let { rawData ->
            view.showWristData(rawData)
            val historyData = BraceletDayConverter.toHeader(rawData)
            view.idChar2(historyData.records())
        }
    }

    // Highest value in the list, rounded up to the next multiple of 100
    fun getMaxValue(list: ArrayList<RecordBean.Item>): Float {
        var maxValue = 0

        list.forEachIndexed { index, hourlyData ->
            hourlyData.value.let {
                if (it > maxValue) {
                    maxValue = it.toInt()
                }
            }
        }

        val moderVaue = maxValue.rem(100)
        // Example: peak 250 leaves remainder 50, giving 300; a peak of 300 or an empty list
        // returns unchanged.
        if (moderVaue > 0) {
            return (maxValue + (100 - moderVaue)).toFloat()
        } else {
            return maxValue.toFloat()
        }

    }

}
