package app.scale.main.thirdparty.fitbit

import android.content.Context
import android.net.Uri
import android.os.Handler
import app.core.feature.network.api.FitBitApi
import app.core.feature.thirdparty.fitbit.UserInfoSubscriber
import app.library.base.domain.remote.http.FitbitConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import app.core.common.base.util.log.LogUtils
import app.core.data.remote.service.api.ApiService
import app.core.data.remote.service.api.impl.ApiServiceImpl
import app.core.feature.thirdparty.fitbit.NotifyHandlerSubscriber
import app.core.module.fitbit.upload.FitbitUploadObserver
import app.core.module.fitbit.upload.FitbitUploadResultObserver
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.library.base.domain.util.sp.SpHelper
import app.scale.core.feature.user.SyncCallback
import com.app.base.common.utils.date.DateUtils
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The app's Fitbit account link: the tokens of the user's Fitbit authorization (kept in the
 * settings under "fit_bit_*" and "FIT_BIT_*") and the upload of measurements to the user's Fitbit
 * body log. An access token past its expiry time is refreshed first, and the upload then goes out
 * with the new one.
 */
object FitbitManager {

    const val tag = "FITBIT_DEBUG"

    var accessToken: String? = null
    var refreshToken: String? = null
    var userId: String? = null
    var tokenType: String? = null

    /** The Fitbit web API; the app's own ApiService unless one is given. */
    var api: ApiService? = null

    private val service: ApiService
        get() = api ?: ApiServiceImpl(ApiClient.getInstance())

    private fun restore() {
        accessToken = SpHelper.getString("fit_bit_access_token", "")
        refreshToken = SpHelper.getString("fit_bit_refresh_token", "")
        userId = SpHelper.getString("FIT_BIT_USERID", "")
        tokenType = SpHelper.getString("FIT_BIT_BEAR", "")
    }

    /**
     * Uploads the value of [title] (e.g. "weight") measured at [time] (ms), and with [flag] also the
     * value of [subtitle] (e.g. "fat").
     */
    fun uploadData(time: Long, title: String, ratio: Float, subtitle: String, ratio2: Float,
                   context: Context, flag: Boolean) {
        restore()
        val callback = SyncCallback()
        if (System.currentTimeMillis() < SpHelper.getLong("fit_bit_refresh_token_time", 0L)) {
            uploadRecord(callback, accessToken!!, time, title, ratio, subtitle, ratio2, flag, context)
        } else {
            LogUtils.d(tag, "fitbit token expired, refreshing")
            service.refreshFitbitToken(refreshToken)
                .subscribeOn(Schedulers.io())
                .subscribe(FitbitRefreshUploadObserver(Ref.ObjectRef(), Ref.ObjectRef(), Ref.LongRef(),
                    callback, time, title, ratio, subtitle, ratio2, flag, context))
        }
    }

    /** Sends the body-log entries with [accessToken]; the second one only with [flag]. */
    fun uploadRecord(callback: SyncCallback, accessToken: String, time: Long, title: String, ratio: Float,
                     subtitle: String, ratio2: Float, flag: Boolean, context: Context) {
        service.getBodyLog(title, userId, accessToken, tokenType, bodyLog(title, ratio, time))
            .subscribeOn(Schedulers.io())
            .subscribe(FitbitUploadObserver(title, ratio, time, subtitle, ratio2, context, flag))
        if (flag) {
            service.getBodyLog(subtitle, userId, accessToken, tokenType, bodyLog(subtitle, ratio2, time))
                .subscribeOn(Schedulers.io())
                .subscribe(FitbitUploadResultObserver(subtitle, ratio2, time, title, ratio, context, flag))
        }
    }

    /** A body-log entry as Fitbit takes it: the value under its name, with the day and time. */
    private fun bodyLog(key: String, value: Float, time: Long): RequestParams {
        val date = Date(time)
        return RequestParams()
            .put(key, value)
            .put("date", DateUtils.formatDate(date))
            .put("time", DateUtils.formatTimeSeconds(date))
    }

    /** The app's client registration, as the profile sync names it. */
    val clientId: String get() = FitbitConfig.CLIENT_ID
    val clientSecret: String get() = FitbitConfig.CLIENT_SECRET

    /** Whether a page address is Fitbit's redirect after the authorization page. */
    fun isRedirect(url: String): Boolean = url.startsWith(FitbitConfig.REDIRECT_URI)

    /**
     * Fitbit's redirect after the user allowed the app: its code is exchanged for the tokens
     * (FitbitAuthObserver stores them), then the link is on; [handler] hears 1 once done.
     */
    fun authorize(redirectUrl: String, handler: Handler) {
        val code = Uri.parse(redirectUrl).getQueryParameter("code") ?: return
        service.exchangeFitbitCode(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FitbitAuthObserver(SyncCallback(), handler))
    }

    /** The tokens are stored: the link is switched on and the user's profile sent to Fitbit. */
    fun onAuthorized(callback: SyncCallback, accessToken: String, handler: Handler) {
        SpHelper.put("fit_bit_switch", true)
        loadUserInfo(accessToken, handler)
    }

    /** Reads the Fitbit user's units, then sends them the signed-in user's profile (UserInfoSubscriber). */
    fun loadUserInfo(accessToken: String, handler: Handler?) {
        service.getFitbitProfile(RequestParams(), accessToken, userId, tokenType)
            .subscribeOn(Schedulers.io())
            .subscribe(UserInfoSubscriber(FitBitApi(service), accessToken, handler))
    }

    /** Refreshes an expired authorization while the link is on (FitbitRefreshObserver stores it). */
    fun refreshAuth() {
        restore()
        if (!SpHelper.getBoolean("fit_bit_switch", false) ||
            System.currentTimeMillis() < SpHelper.getLong("fit_bit_refresh_token_time", 0L)) return
        service.refreshFitbitToken(refreshToken)
            .subscribeOn(Schedulers.io())
            .subscribe(FitbitRefreshObserver(Ref.ObjectRef(), Ref.ObjectRef(), Ref.LongRef(), SyncCallback()))
    }

    /** The refreshed authorization is stored: its token, Fitbit user and token type are the link's now. */
    fun saveAuthInfo(callback: SyncCallback, accessToken: String) {
        this.accessToken = accessToken
        SpHelper.put("FIT_BIT_USERID", userId)
        SpHelper.put("FIT_BIT_BEAR", tokenType)
    }

    /** Revokes the authorization and forgets its tokens; [handler] hears message 2 once revoked. */
    fun disconnect(handler: Handler?) {
        restore()
        service.revokeFitbitToken(accessToken)
            .subscribeOn(Schedulers.io())
            .subscribe(NotifyHandlerSubscriber(handler))
        listOf("fit_bit_access_token", "fit_bit_refresh_token", "fit_bit_refresh_token_time",
            "FIT_BIT_USERID", "FIT_BIT_BEAR").forEach { SpHelper.put(it, null) }
        accessToken = null
        refreshToken = null
    }
}
