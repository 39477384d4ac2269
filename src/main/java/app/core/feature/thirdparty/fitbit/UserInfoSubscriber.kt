/*
 * Reads the weight and height units from the user-info response. When a local user exists, it
 * sends that user's gender, birthday and height, along with those units, through syncUserInfo.
 * Both branches end by sending empty message 1 to the handler, and in the sync branch this happens
 * only once the sync call succeeds.
 */
package app.core.feature.thirdparty.fitbit

import android.os.Handler
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.UserStore
import app.core.feature.network.api.FitBitApi
import app.core.feature.common.utils.log.FitBitLogger
import app.core.feature.common.utils.date.DateUtils
import app.core.feature.common.http.params.RequestParams

/**
 * 获取服务端用户信息，如果本地有当前用户，则把本地用户信息同步到服务端
 */
class UserInfoSubscriber(private val api: FitBitApi, private val token: String, private val handler: Handler?) : BaseSubscriber<JsonObject>() {
    override fun onNext(t: JsonObject) {
        // Both units come from the nested user object and are sent back unchanged in the sync
        // request.
        val weightUnit = t.getAsJsonObject("user").get("weightUnit").asString
        val heightUnit = t.getAsJsonObject("user").get("heightUnit").asString

        FitBitLogger.logValues(FitBitUserApi.tokenType, "FitBit FITBIT_DEBUG", "获取用户信息成功")

        //获取本地用户信息
        val userPo = UserStore.currentUser();

        if (userPo != null) {
            //同步用户信息
            val params = RequestParams()
            // A gender of 1 maps to MALE, and every other value, including 0, maps to FEMALE.
            params.put("gender", if (userPo.gender == 1) "MALE" else "FEMALE")
            params.put("birthday", DateUtils.formatDate(userPo.birthday, DateUtils.DATE_PATTERN))
            params.putNumber("height", userPo.height)
            params.put("heightUnit", heightUnit)
            params.put("weightUnit", weightUnit)

            api.syncUserInfo(params, token, FitBitUserApi.clientId, FitBitUserApi.clientSecret)
                    .subscribe(object : BaseSubscriber<JsonObject>() {
                        override fun onNext(t: JsonObject) {
                            FitBitLogger.log("FITBIT_DEBUG", "同步用户信息成功")
                            handler?.sendEmptyMessage(1)
                        }
                    })
        } else {
            // With no local user, nothing is synced and message 1 is sent at once.
            handler?.sendEmptyMessage(1)
        }
    }
}
