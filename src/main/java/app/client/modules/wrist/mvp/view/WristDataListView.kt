/*
 * View contract whose implementer receives a possibly null list of WristDataModel items to show.
 */
package app.client.modules.wrist.mvp.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristDataModel

interface WristDataListView : BasePresenter.BaseView{

    fun showDataList(dataList: ArrayList<WristDataModel>?)

}
