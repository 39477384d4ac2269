/*
 * View contract extending BaseView whose one callback receives a list of BraceletSleepData
 * records.
 */
package app.feature.wrist.band.presentation.view

import com.torravel.foreign.base.BasePresenter.BaseView
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

import java.util.ArrayList

interface SleepListView : BaseView {
    fun onSleepDataList(list: ArrayList<WristHistoryDataResult.BraceletSleepData>)
}
