package core.app.main.account.view.contract

import android.content.Context
import android.content.Intent

/**
 * A third-party sign-up's e-mail screen as ThirdAccountHelper reports to it. The two screens
 * name the same steps differently (ThirdAccountEmailPresentActivity, ThirdAccountBindEmailActivity):
 * each of the first names hands on to its second, so a screen overrides the names it uses.
 */
interface ThirdAccountView {
    val ctx: Context

    fun handleIntent(intent: Intent)

    /** Whether the third account signs in, and whether the e-mail has an account. */
    fun onThirdAccountResult(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean) =
            onEmailBindResult(email, thirdParty, facebookOpenid, allowLoginFlag, emailPresentFlag)

    fun onEmailBindResult(email: String, thirdParty: String, facebookOpenid: String, allowLoginFlag: Boolean, emailPresentFlag: Boolean) {}

    /** The e-mail has no account yet: on to the sign-up. */
    fun navigateToRegister(thirdParty: String, facebookOpenid: String, email: String) = onLoginInfo(thirdParty, facebookOpenid, email)

    fun onLoginInfo(thirdParty: String, facebookOpenid: String, email: String) {}

    /** The e-mail's account took the third account. */
    fun onLoginSuccess(thirdParty: String, facebookOpenid: String, email: String, password: String) =
            bindAccount(thirdParty, facebookOpenid, email, password)

    fun bindAccount(thirdParty: String, facebookOpenid: String, email: String, password: String) {}

    /** Signed in with the third account. */
    fun onBindSuccess() = proceedAfterBind()

    fun proceedAfterBind() {}

    /** The sign-in with the third account failed. */
    fun onBindFailed() {}
}
