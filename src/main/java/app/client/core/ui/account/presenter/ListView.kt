/*
 * Contract for a view that receives a list of items to display.
 */
package app.client.core.ui.account.presenter

import com.torravel.foreign.base.BasePresenter

interface ListView : BasePresenter.BaseView {

    /**
     * 设置列表数据
     */
    fun setListData(listData: List<ListItem>)

}
