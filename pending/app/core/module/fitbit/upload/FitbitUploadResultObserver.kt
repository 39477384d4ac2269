package app.core.module.fitbit.upload

import android.content.Context

import app.core.module.common.util.log.LogUtils
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseObserver

/**
 * Logs each successful upload response under FitbitUploader.tag, the same tag FitbitUploadObserver
 * uses.
 */
class FitbitUploadResultObserver(
        val key: String,
        val value: Float,
        val timestamp: Long,
        val label: String,
        val weight: Float,
        val context: Context,
        val enabled: Boolean) : BaseObserver<JsonObject>() {
    /**
     * Logs that the value was uploaded to Fitbit.
     */
    override fun onNext(t: JsonObject) {
        // Float formatting applies, so 70f is logged as "70.0", not "70".
        LogUtils.log(FitbitUploader.tag, "$key=$value" + "成功上传数据到fitbit")
    }

}
