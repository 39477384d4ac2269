/*
 * View contract extending BaseView whose one callback receives a single BraceletSleepData record.
 */
package app.feature.wrist.band.presentation.view

import com.torravel.foreign.base.BasePresenter.BaseView
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

interface SleepDataView : BaseView {
    fun onSleepData(data: WristHistoryDataResult.BraceletSleepData)
}
