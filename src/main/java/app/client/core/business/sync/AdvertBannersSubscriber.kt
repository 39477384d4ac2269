/*
 * Handles the advert-list response by parsing the JSON into AdvertListBean, replacing
 * AdvertManager's shared banner list with its banners, then calling onLoaded.
 */
package app.client.core.business.sync

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.measure.bean.AdvertListBean

import app.client.domain.core.common.network.helper.ApiHelper
import app.scale.core.feature.advert.AdvertManager
import app.core.common.base.util.log.LogUtils

class AdvertBannersSubscriber(private val onLoaded: () -> Unit = {}) : BaseSubscriber<JsonObject>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        LogUtils.i("获取广告位信息失败")
    }

    override fun onNext(t: JsonObject) {
        val advert = ApiHelper.fromJson(t, AdvertListBean::class.java)

        // The list is cleared before adding, so repeated loads replace the banners instead of
        // appending duplicates.
        AdvertManager.advertDataList.apply {
            clear()
            addAll(advert.banners)
        }

        LogUtils.i("获取广告位信息成功")
        // This is reached only after a successful parse and list update, because onError never
        // calls it.
        onLoaded()
    }
}
