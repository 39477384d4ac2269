package app.source.main.account.domain

import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.core.base.domain.user.UserApi.LOGIN_CHECK
import app.scale.core.base.domain.user.UserApi.THIRD_PARTY_BIND
import app.scale.core.base.domain.user.UserApi.THIRD_PARTY_CHECK
import app.scale.core.data.user.UserApi
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * The backend's calls for a third-party account that is not known yet: the account check, the
 * e-mail check, binding it to an e-mail's account and signing in with it. The e-mail check and
 * the binding hand the backend's status on as it comes, for the caller to read.
 */
class LoginCase : BaseUseCase() {
    private val client = ApiClient.getInstance()

    fun checkThirdAccount(params: RequestParams): Observable<JsonObject> =
            wrap(Observable.fromCallable { client.post(THIRD_PARTY_CHECK, params) })

    /** users/validate_account: refused when the e-mail has an account. */
    fun verifyEmail(email: String): Observable<JsonObject> {
        val params = RequestParams()
        params.put("login", email)
        return wrap(Observable.fromCallable { client.post(LOGIN_CHECK, params, false) })
    }

    /** The e-mail's account, with its password, takes the third account. */
    fun bindThirdAccount(params: RequestParams): Observable<JsonObject> =
            wrap(Observable.fromCallable { client.post(THIRD_PARTY_BIND, params, false) })

    /** Signs in with the third account, keeping the session as a login does. */
    fun thirdLogin(thirdParty: String, facebookOpenid: String): Observable<JsonObject> =
            UserApi().loginWithThird(thirdParty, facebookOpenid)
}
