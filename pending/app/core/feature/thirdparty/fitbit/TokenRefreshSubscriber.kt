/*
 * Handles a token-refresh response by writing the new access token, refresh token and lifetime
 * into the caller's Ref holders, storing token type and user id on FitBitUserApi, persisting
 * tokens and expiry to SpStore, and then loading user info with the new token.
 */
package app.core.feature.thirdparty.fitbit

import android.os.Handler
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import kotlin.jvm.internal.Ref
import app.core.feature.common.utils.sp.SpStore
import app.core.feature.common.utils.log.FitBitLogger

/**
 * 保存刷新后的授权信息，然后加载用户信息
 */
class TokenRefreshSubscriber(private val accessTokenRef: Ref.ObjectRef<String>,
                             private val refreshTokenRef: Ref.ObjectRef<String>,
                             private val expiresInRef: Ref.LongRef,
                             private val handler: Handler?)
    : BaseSubscriber<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        FitBitLogger.log("FITBIT_DEBUG", "成功刷新授权")
        accessTokenRef.element = jsonObject.get("access_token").asString
        refreshTokenRef.element = jsonObject.get("refresh_token").asString
        expiresInRef.element = jsonObject.get("expires_in").asLong

        FitBitUserApi.tokenType = jsonObject.get("token_type").asString
        FitBitUserApi.userId = jsonObject.get("user_id").asString

        SpStore.putValue("fit_bit_access_token", accessTokenRef.element)
        SpStore.putValue("fit_bit_refresh_token", refreshTokenRef.element)
        // The expiry is stored as an absolute time in milliseconds, so an expires_in of 28800
        // seconds becomes the current time plus 28,800,000.
        SpStore.putValue("fit_bit_refresh_token_time", System.currentTimeMillis() + expiresInRef.element * 1000L)

        FitBitUserApi.loadUserInfo(accessTokenRef.element, handler)
    }
}
