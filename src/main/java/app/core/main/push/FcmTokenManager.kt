/*
 * Sends the device's Firebase messaging token to the server or removes it there, but only while a
 * user is logged in. Both methods run the same guards in order: no session, then a null or empty
 * token, each ending the call silently. They then log the token, call the user API through the
 * lazily built client, and subscribe to the wrapped observable, only logging success or failure.
 */
package app.core.main.push

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.remote.http.ApiClient
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.core.base.domain.user.UserApi
import app.scale.core.base.domain.user.impl.UserApiImpl
import app.scale.data.core.user.repository.UserRepository
import com.torravel.foreign.user.model.UserSession

/**
 * firebase的token管理
 */
object FcmTokenManager : BaseUseCase() {
    /**
     * Built on the first call that passes every guard, so a logged-out app never creates the
     * client.
     */
    private val mApi: UserApi by lazy {
        UserApiImpl(ApiClient.getInstance())
    }

    private val mUserRepository: UserRepository by lazy {
        UserRepository()
    }

    fun deleteFcmToken() {
        if (!UserSession.isLoggedIn())
            return

        // The token can be null before Firebase has produced one; the call then just returns, and
        // this code never retries it.
        val token: String = FirebaseInstanceId.getInstance().token ?: return

        if (token.isEmpty())
            return

        LogUtils.d("deleteFcmToken", "token-------------$token")

        val observable = mApi.deleteFcmToken(token)

        // The super calls keep the base subscriber's own handling; the overrides only add a log
        // line with the server's reply or the error message.
        wrap(observable).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtils.i("删除firebase  token失败-----${e.localizedMessage}")
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                LogUtils.i("删除firebase  token成功-----$t")
            }
        })


    }

    fun registerFcmToken() {
        if (!UserSession.isLoggedIn())
            return

        val token: String = FirebaseInstanceId.getInstance().token ?: return

        if (token.isEmpty())
            return

        LogUtils.d("registerFcmToken", "token-------------$token")

        val observable = mApi.registerFcmToken(token)

        wrap(observable).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtils.i("同步firebase  token失败-----${e.localizedMessage}")
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                LogUtils.i("同步firebase  token成功-----$t")
            }
        })

    }

}
