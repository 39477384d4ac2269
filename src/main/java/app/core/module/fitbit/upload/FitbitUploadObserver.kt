/*
 * Subscribes to JsonObject results and, for each one received, writes a log line under
 * FitbitManager.tag built from the key and value given at construction.
 */
package app.core.module.fitbit.upload

import android.content.Context

import app.core.common.base.util.log.LogUtils
import com.google.gson.JsonObject
import app.scale.main.thirdparty.fitbit.FitbitManager
import com.torravel.foreign.base.BaseSubscriber

class FitbitUploadObserver(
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
        // For key "bmi" and value 21.5, the message starts "bmi=21.5", followed by the fixed text.
        LogUtils.log(FitbitManager.tag, "$key=$value" + "成功上传数据到fitbit")
    }

}
