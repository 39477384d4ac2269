/*
 * View contract extending BaseView whose one callback receives heart readings as a list of
 * BraceletHeartData.
 */
package app.feature.wrist.band.presentation.view

import com.torravel.foreign.base.BasePresenter.BaseView
import com.torravel.foreign.wrist.bean.WristHistoryDataResult

import java.util.ArrayList

interface HeartDataView : BaseView {
    fun onHeartDataList(dstList: ArrayList<WristHistoryDataResult.BraceletHeartData>)
}
