package app.core.main.push

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import app.core.main.lib.base.net.ApiClient
import app.core.main.lib.base.usecase.BaseCase
import app.core.main.lib.data.remote.api.UserApi
import app.core.main.lib.data.repository.UserRepository
import app.core.main.lib.util.log.LogUtils

/**
 * firebase的token管理
 */
object FcmTokenManager : BaseCase() {
    /**
     * Created on first use, so ApiClient is not touched until one of these calls runs.
     */
    private val mApi: UserApi by lazy {
        UserApi(ApiClient.getClient())
    }

    private val mUserRepository: UserRepository by lazy {
        UserRepository()
    }

    /**
     * Returns silently when no user is logged in or Firebase has no non-empty token, so nothing is
     * sent.
     */
    fun deleteFcmToken() {
        if (!mUserRepository.isLoggedIn())
            return

        // The token may still be null before Firebase issues one; nothing here retries later.
        val token: String = FirebaseInstanceId.getInstance().token ?: return

        if (token.isEmpty())
            return

        LogUtils.debug("deleteFcmToken", "token-------------$token")

        val observable = mApi.deleteFcmToken(token)

        // Failures are only logged, not retried or reported to the caller.
        schedule(observable).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                LogUtils.info("删除firebase  token失败-----${e?.localizedMessage}")
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                LogUtils.info("删除firebase  token成功-----$t")
            }
        })


    }

    fun registerFcmToken() {
        if (!mUserRepository.isLoggedIn())
            return

        val token: String = FirebaseInstanceId.getInstance().token ?: return

        if (token.isEmpty())
            return

        LogUtils.debug("registerFcmToken", "token-------------$token")

        val observable = mApi.registerFcmToken(token)

        schedule(observable).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onError(e: Throwable?) {
                super.onError(e)
                LogUtils.info("同步firebase  token失败-----${e?.localizedMessage}")
            }

            override fun onNext(t: JsonObject) {
                super.onNext(t)
                LogUtils.info("同步firebase  token成功-----$t")
            }
        })

    }

}
