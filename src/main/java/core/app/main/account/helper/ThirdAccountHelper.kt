package core.app.main.account.helper

import android.content.Context
import app.source.main.account.presenter.ThirdAccountPresenter
import app.source.main.account.ui.activity.ThirdAccountActivity
import core.app.main.account.view.contract.ThirdAccountView

/**
 * Runs a third-party sign-up's e-mail steps for its screen through ThirdAccountPresenter: an
 * e-mail for a new account is checked to have none yet, then the sign-up opens; an existing
 * account's e-mail and password take the third account, which then signs in.
 */
class ThirdAccountHelper(private val view: ThirdAccountView) : ThirdAccountActivity {
    private val presenter = ThirdAccountPresenter(this)

    override val ctx: Context
        get() = view.ctx

    override fun getContext(): Context = view.ctx

    fun checkEmail(thirdParty: String, facebookOpenid: String, email: String) =
            presenter.verifyEmail(thirdParty, facebookOpenid, email)

    fun bindEmail(thirdParty: String, facebookOpenid: String, email: String, password: String) =
            presenter.bindWithPassword(thirdParty, facebookOpenid, email, password)

    fun thirdPartyLogin(thirdParty: String, facebookOpenid: String) = presenter.thirdLogin(thirdParty, facebookOpenid)

    override fun showCheckResult(email: String, thirdParty: String, facebookOpenid: String, allowLogin: Boolean, emailPresent: Boolean) =
            view.onThirdAccountResult(email, thirdParty, facebookOpenid, allowLogin, emailPresent)

    override fun onEmailVerified(thirdParty: String, facebookOpenid: String, email: String) =
            view.navigateToRegister(thirdParty, facebookOpenid, email)

    override fun onBindSuccess(thirdParty: String, facebookOpenid: String, email: String, password: String) =
            view.onLoginSuccess(thirdParty, facebookOpenid, email, password)

    override fun onThirdLoginFailed() = view.onBindFailed()

    override fun onThirdLoginSuccess() = view.onBindSuccess()
}
