/*
 * Handles the token response of a Fitbit authorization: the four token fields go onto
 * FitbitManager, are persisted to SpUtils with an absolute expiry time, and the new access token
 * is then handed to FitbitManager.onAuthorized.
 */
package app.scale.main.thirdparty.fitbit

import android.os.Handler
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber as BaseObserver
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper as SpUtils
import app.scale.core.feature.user.SyncCallback

/**
 * Stores the Fitbit tokens received after authorization and continues with the new access token.
 */
class FitbitAuthObserver(val callback: SyncCallback, val handler: Handler) : BaseObserver<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        // only the field names are logged, the response carries the tokens
        LogUtils.d("he", jsonObject.keySet().toString())
        // The block below reads these values back from FitbitManager, so they must be set first.
        with(FitbitManager) {
            accessToken = jsonObject.get("access_token").asString
            refreshToken = jsonObject.get("refresh_token").asString
            userId = jsonObject.get("user_id").asString
            tokenType = jsonObject.get("token_type").asString
        }
        val expiresIn = jsonObject.get("expires_in").asLong
        LogUtils.d("FITBIT_DEBUG", "fitbitGetHeader--expires_in:$expiresIn")
        FitbitManager.run {
            accessToken?.let {
                SpUtils.put(
                    "fit_bit_access_token",
                    it
                )
            }
            refreshToken?.let {
                SpUtils.put(
                    "fit_bit_refresh_token",
                    it
                )
            }
            SpUtils.put(
                "FIT_BIT_USERID",
                userId
            )
            SpUtils.put(
                "FIT_BIT_BEAR",
                tokenType
            )
            // Stored as an absolute time in milliseconds: with expires_in 28800 and the clock at
            // 1,000,000 ms, the saved value is 1,000,000 + 28,800,000 = 29,800,000.
            SpUtils.put(
                "fit_bit_refresh_token_time",
                System.currentTimeMillis() + expiresIn * 1000
            )
            // Runs last, after every value above has been stored.
            onAuthorized(callback, accessToken!!, handler)
        }
    }
}
