/*
 * Subscriber for the update-all-data-devices response; it keeps BaseSubscriber's handling through
 * super calls and only adds a success or failure log line.
 */
package app.client.core.business.sync

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

import app.core.common.base.util.log.LogUtils

class UpdateAllDataDevicesSubscriber : BaseSubscriber<JsonObject>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        LogUtils.i("更新所有数据设备信息失败")
    }

    override fun onNext(t: JsonObject) {
        super.onNext(t)
        LogUtils.i("更新所有数据设备信息成功")
    }
}
