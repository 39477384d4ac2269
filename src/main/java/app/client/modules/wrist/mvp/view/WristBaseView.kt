/*
 * Declares a view type that extends BasePresenter.BaseView without adding any members.
 */
package app.client.modules.wrist.mvp.view

import com.torravel.foreign.base.BasePresenter

interface WristBaseView : BasePresenter.BaseView{
}
