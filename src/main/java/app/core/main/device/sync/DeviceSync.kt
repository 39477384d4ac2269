package app.core.main.device.sync

import app.client.domain.core.common.network.UrlConstants
import app.core.common.base.util.log.LogUtils
import app.core.main.infra.db.water.WaterRepo
import app.core.main.water.sync.UserSync
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Tells the server of the drinks of water the sync user (UserSync) deleted on this phone; the ids
 * it took are forgotten, those it did not are kept for the next sync.
 */
object DeviceSync {

    val deleteWaterUrl = UrlConstants.API_URL + "drink_waters/delete_drink_water.json"

    fun sync() {
        val userId = UserSync.userId
        val ids = WaterRepo.deletedIds[userId]?.toList() ?: return
        if (ids.isEmpty()) return
        Observable.fromCallable {
            val params = RequestParams()
            params.putString("drink_water_ids", ids.joinToString(","))
            ApiClient.getInstance().post(deleteWaterUrl, params)
        }.subscribeOn(Schedulers.io()).subscribe({
            WaterRepo.deletedIds[userId]?.removeAll(ids)
        }, {
            LogUtils.e("DeviceSync", "water records not deleted on the server: " + it.message)
        })
    }
}
