/*
 * Subscriber for the update-all-devices response; it passes each event to BaseSubscriber, then
 * logs whether the update succeeded or failed.
 */
package app.client.core.business.sync

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

import app.core.common.base.util.log.LogUtils

class UpdateAllDevicesSubscriber : BaseSubscriber<JsonObject>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        LogUtils.i("更新所有设备信息失败")
    }

    override fun onNext(t: JsonObject) {
        super.onNext(t)
        LogUtils.i("更新所有设备信息成功")
    }
}
