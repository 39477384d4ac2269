/*
 * Handles a successful token refresh. The new tokens and lifetime are written into the Ref holders
 * passed in, so the caller sees the new values. Token type and user id go onto FitbitManager. The
 * tokens and their expiry time are persisted, and FitbitManager.saveAuthInfo is called last with
 * the new access token.
 */
package app.scale.main.thirdparty.fitbit

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber as BaseObserver
import kotlin.jvm.internal.Ref
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper as SpUtils
import app.scale.core.feature.user.SyncCallback

/**
 * Stores the refreshed Fitbit tokens and saves the new authorization.
 */
class FitbitRefreshObserver(
    val accessToken: Ref.ObjectRef<String>,
    val refreshToken: Ref.ObjectRef<String>,
    val expiresIn: Ref.LongRef,
    val callback: SyncCallback
) :
    BaseObserver<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        LogUtils.d("he", "成功刷新授权")
        accessToken.element = jsonObject.get("access_token").asString
        refreshToken.element = jsonObject.get("refresh_token").asString
        expiresIn.element = jsonObject.get("expires_in").asLong

        // Here user id and token type are kept only on FitbitManager and are not written to
        // SpUtils.
        FitbitManager.tokenType = jsonObject.get("token_type").asString
        FitbitManager.userId = jsonObject.get("user_id").asString

        SpUtils.put(
            "fit_bit_access_token", accessToken.element
        )
        SpUtils.put(
            "fit_bit_refresh_token", refreshToken.element
        )
        // expires_in is given in seconds
        SpUtils.put(
            "fit_bit_refresh_token_time",
            System.currentTimeMillis() + expiresIn.element * 1000
        )
        FitbitManager.saveAuthInfo(
            callback, accessToken.element
        )
    }
}
