/*
 * Contract that FeedBackPresenter drives; showListData receives the entries that initData builds.
 */
package app.client.module.system.feedback.presenter

import com.torravel.foreign.base.BasePresenter

interface FeedBackView : BasePresenter.BaseView {
    fun showListData(listData: List<FeedBackItem>)
}
