package app.module.main.wrist.history.presenter.impl

import app.module.data.wrist.mapper.converter.WristDataMapper
import app.module.main.common.utils.date.DateUtils
import app.module.main.wrist.history.presenter.WristHistoryContract
import app.module.main.wrist.history.view.WristHistoryView
import app.module.main.wrist.repository.WristDataRepository
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristHistoryData

class WristHistoryPresenter(view: WristHistoryView): BasePresenter<WristHistoryView>(view),
    WristHistoryContract {

    fun loadData(serverId: Long?, dateString: String) {
        val date = DateUtils.stringToDate(dateString)

        // serverId must be non-null, or the !! throws. When the repository returns null, neither
        // view method is called.
        WristDataRepository.getWristData(serverId!!, DateUtils.getZeroTimeStamp(date))?.let { rawData ->
            mView.showWristData(rawData)
            val historyData = WristDataMapper.convert(rawData)
            mView.showDataList(historyData.dataList)
        }
    }

    // Highest value in the list, rounded up to the next multiple of 100
    fun getMaxValue(list: ArrayList<WristHistoryData.HourData>): Float {
        var maxValue = 0

        list.forEachIndexed { index, hourlyData ->
            hourlyData.value.let {
                if (it > maxValue) {
                    maxValue = it
                }
            }
        }

        // For example, a maximum of 230 leaves 30 and gives 300, while 200 stays 200. An empty
        // list gives 0, because maxValue starts at 0.
        val moderVaue = maxValue.rem(100)
        if (moderVaue > 0) {
            return (maxValue + (100 - moderVaue)).toFloat()
        } else {
            return maxValue.toFloat()
        }

    }

}
