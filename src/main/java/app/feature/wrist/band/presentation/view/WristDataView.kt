/*
 * View contract extending BaseView whose callback receives a WristDataModel list that may be null.
 */
package app.feature.wrist.band.presentation.view

import com.torravel.foreign.base.BasePresenter.BaseView
import com.torravel.foreign.wrist.bean.WristDataModel

import java.util.ArrayList

interface WristDataView : BaseView {
    fun onWristDataList(list: ArrayList<WristDataModel>?)
}
