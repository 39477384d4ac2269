/*
 * On each successful response, ignores the body and sends empty message 2 to the handler when one
 * is given.
 */
package app.core.feature.thirdparty.fitbit

import android.os.Handler
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

/**
 * 请求成功后通知 handler（消息 2）
 */
class NotifyHandlerSubscriber(private val handler: Handler?) : BaseSubscriber<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        handler?.sendEmptyMessage(2)
    }
}
