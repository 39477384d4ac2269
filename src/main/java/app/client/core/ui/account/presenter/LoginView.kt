/*
 * Callback contract that LoginPresenter calls only after a successful login.
 */
package app.client.core.ui.account.presenter

import com.torravel.foreign.base.BasePresenter

interface LoginView : BasePresenter.BaseView {

    /**
     * 登录成功
     */
    fun onLoginSuccess()

}
