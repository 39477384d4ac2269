/*
 * Handles a token refresh that comes before an upload. The refreshed tokens and lifetime go into
 * the caller's Ref holders, and token type and user id go onto FitbitManager. All of these, plus
 * the expiry time, are written to SpHelper. Only then is FitbitManager.uploadRecord called with
 * the new access token and the record values kept from construction.
 */
package app.scale.main.thirdparty.fitbit

import android.content.Context
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import kotlin.jvm.internal.Ref
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import app.scale.core.feature.user.SyncCallback

/**
 * Stores the refreshed Fitbit tokens and then uploads the pending record.
 */
class FitbitRefreshUploadObserver(
    val accessToken: Ref.ObjectRef<String>,
    val refreshToken: Ref.ObjectRef<String>,
    val expiresIn: Ref.LongRef,
    val callback: SyncCallback,
    val time: Long,
    val title: String,
    val ratio: Float,
    val subtitle: String,
    val ratio2: Float,
    val flag: Boolean,
    val context: Context
) :
    BaseSubscriber<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        LogUtils.d("he", "成功刷新授权")
        accessToken.element = jsonObject.get("access_token").asString
        refreshToken.element = jsonObject.get("refresh_token").asString
        expiresIn.element = jsonObject.get("expires_in").asLong

        FitbitManager.tokenType = jsonObject.get("token_type").asString
        FitbitManager.userId = jsonObject.get("user_id").asString

        SpHelper.put(
            "fit_bit_access_token", accessToken.element
        )
        SpHelper.put(
            "fit_bit_refresh_token", refreshToken.element
        )
        // expires_in is given in seconds
        SpHelper.put(
            "fit_bit_refresh_token_time",
            System.currentTimeMillis() + expiresIn.element * 1000
        )
        // User id and token type are read back from FitbitManager, which the lines above have just
        // set.
        SpHelper.put(
            "FIT_BIT_USERID", FitbitManager.userId
        )
        SpHelper.put(
            "FIT_BIT_BEAR", FitbitManager.tokenType
        )


        // The constructor's time, titles, ratios, flag and context pass through unchanged, so each
        // instance carries one record. Because ratio is already a Float, toFloat keeps its value.
        FitbitManager.uploadRecord(
            callback,
            accessToken.element,
            time,
            title,
            ratio.toFloat(),
            subtitle,
            ratio2,
            flag,
            context
        )


    }
}
