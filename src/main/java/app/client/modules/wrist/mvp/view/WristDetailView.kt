/*
 * View contract that receives a single non-null WristDataModel through showWristData and a list of
 * RecordBean.Item entries through idChar2.
 */
package app.client.modules.wrist.mvp.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.RecordBean
import com.torravel.foreign.wrist.bean.WristDataModel

interface WristDetailView : BasePresenter.BaseView{

    fun showWristData(wristData: WristDataModel)

    fun idChar2(peyDayDetail: ArrayList<RecordBean.Item>)

}
