package app.client.core.business.sync

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.bean.AdvertListBean

import app.client.core.common.network.http.json.JsonConverter
import app.client.core.common.util.log.printLog

class AdvertBannersSubscriber : BaseSubscriber<JsonObject>() {
    override fun onError(e: Throwable?) {
        super.onError(e)
        printLog("获取广告位信息失败")
    }

    override fun onNext(t: JsonObject) {
        val advert = JsonConverter.deserialize(t, AdvertListBean::class.java)

        // Clears before adding, so pages holds only this response's banners, and an empty banner
        // list leaves pages empty.
        DataSyncManager.pages.apply {
            clear()
            addAll(advert.banners)
        }

        printLog("获取广告位信息成功")
    }
}
