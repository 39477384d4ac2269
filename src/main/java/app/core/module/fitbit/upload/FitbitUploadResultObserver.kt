package app.core.module.fitbit.upload

import android.content.Context

import app.core.common.base.util.log.LogUtils
import com.google.gson.JsonObject
import app.scale.main.thirdparty.fitbit.FitbitManager
import com.torravel.foreign.base.BaseSubscriber

/**
 * Logs each successful upload response under FitbitManager.tag, the same tag FitbitUploadObserver
 * uses.
 */
class FitbitUploadResultObserver(
        val key: String,
        val value: Float,
        val timestamp: Long,
        val label: String,
        val weight: Float,
        val context: Context,
        val enabled: Boolean) : BaseSubscriber<JsonObject>() {
    /**
     * Logs that the value was uploaded to Fitbit.
     */
    override fun onNext(t: JsonObject) {
        // Float formatting applies, so 70f is logged as "70.0", not "70".
        LogUtils.log(FitbitManager.tag, "$key=$value" + "成功上传数据到fitbit")
    }

}
