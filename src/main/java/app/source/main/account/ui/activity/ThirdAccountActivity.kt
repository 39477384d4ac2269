package app.source.main.account.ui.activity

import android.content.Context
import com.torravel.foreign.base.BasePresenter

/**
 * What ThirdAccountPresenter reports its third-party account steps to (ThirdAccountHelper, for
 * the e-mail screens of a third-party sign-up).
 */
interface ThirdAccountActivity : BasePresenter.BaseView {
    fun getContext(): Context

    /** Whether the third account signs in, and whether the e-mail has an account. */
    fun showCheckResult(email: String, thirdParty: String, facebookOpenid: String, allowLogin: Boolean, emailPresent: Boolean)

    /** The e-mail has no account yet. */
    fun onEmailVerified(thirdParty: String, facebookOpenid: String, email: String)

    /** The e-mail's account, signed with its password, took the third account. */
    fun onBindSuccess(thirdParty: String, facebookOpenid: String, email: String, password: String)

    fun onThirdLoginFailed()

    fun onThirdLoginSuccess()
}
