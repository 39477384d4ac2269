package core.common.module.login.social

import app.scale.core.data.user.UserApi
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import core.common.module.login.view.third.ThirdLoginView

/**
 * Signs in with a Facebook or Google account: asks the backend whether the account signs in and
 * whether its e-mail already has an account, then signs in with it.
 */
class ThirdLoginPresenter(private val view: ThirdLoginView) {
    private val api = UserApi()

    fun checkThirdPartyAccount(thirdParty: String, openId: String, email: String) {
        api.checkThirdAccount(thirdParty, openId, email).subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onNext(t: JsonObject) {
                view.onThirdPartyAccountResult(email, thirdParty, openId,
                        t.get("allow_login_flag")?.asInt == 1, t.get("email_present_flag")?.asInt == 1)
            }
        })
    }

    fun loginWithThirdParty(thirdParty: String, openId: String) {
        api.loginWithThird(thirdParty, openId).subscribe(object : BaseSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.onThirdPartyLoginError(thirdParty, openId, "")
            }

            override fun onNext(t: JsonObject) {
                view.navigateAfterLogin()
            }
        })
    }
}
