/*
 * Fetches device info for a MAC address from the backend and posts the outcome of a Wi-Fi matching
 * attempt. getDeviceInfo first checks the local device table to decide which parameters to send,
 * and queryDeviceByMac delegates to it. Each HTTP call sits inside Observable.create, so it runs
 * only when the returned stream is subscribed, and it goes through wrap before being returned.
 */
package app.scale.core.device.wifi

import app.core.data.common.base.db.DaoManager
import app.library.base.domain.remote.http.ApiClient
import app.client.domain.core.common.network.UrlConstants
import app.library.base.domain.remote.http.RequestParams
import app.module.lib.common.core.usecase.BaseUseCase
import com.google.gson.JsonObject
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao
import io.reactivex.Observable

object WifiMatchRepository : BaseUseCase() {
    val KEY_GET_WIFI_DEVICE_INFO: String = UrlConstants.API_URL.plus("devices/get_model.json")
    val KEY_POST_WIFI_MATCH_RESULT: String = UrlConstants.API_URL.plus("match_wifis/save_match_result")
    private val api: ApiClient by lazy { ApiClient.getInstance() }
    /**
     * This is resolved lazily from DaoManager.daoSession on first access, so that session must
     * exist before getDeviceInfo is first called.
     */
    val torraVelDeviceDao: TorraVelDeviceDao by lazy { DaoManager.daoSession.torraVelDeviceDao }

    fun getDeviceInfo(mac: String): Observable<JsonObject> {
        // unique() yields null when no stored row has this MAC, which selects the longer parameter
        // set below.
        val device = torraVelDeviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(mac)).build().unique()
        // Seconds since the epoch, so 5999 ms becomes "5".
        val now = (System.currentTimeMillis() / 1000).toString()
        // A device not yet stored locally also reports its link status and start time
        val param = RequestParams().apply {
            if (device != null) {
                put("mac", mac)

            } else {
                put("mac", mac)
                put("link_status", "1")
                put("start_time", now)
            }
        }
        // The lookup and timestamp run when getDeviceInfo is called, but the GET runs on
        // subscription, so every resubscription sends the same start_time.
        val observable: Observable<JsonObject> = Observable.create {
            val model = api.get(KEY_GET_WIFI_DEVICE_INFO, param)
            it?.onNext(model)
            it?.onComplete()
        }
        return wrap(observable)
    }

    /** The device the backend knows under mac, as getDeviceInfo asks for it. */
    fun queryDeviceByMac(mac: String): Observable<JsonObject> = getDeviceInfo(mac)

    fun saveMatchResult(mac: String, matchType: Int, matchResult: Int, matchWifiName: String, originWifiName: String, firmwareVersion: Int, hardwareModel: Int): Observable<JsonObject> {
        // Here the parameters are built inside create, so each subscription rebuilds them and
        // posts again, emitting one response and then completing.
        val observable: Observable<JsonObject> = Observable.create {
            val param = RequestParams().apply {
                put("mac", mac)
                put("match_type", matchType)
                put("match_result", matchResult)
                put("match_wifi_name", matchWifiName)
                put("origin_wifi_name", originWifiName)
                put("firmware_version", firmwareVersion)
                put("hardware_model", hardwareModel)
            }

            val obj = api.post(KEY_POST_WIFI_MATCH_RESULT, param)
            it?.onNext(obj)
            it?.onComplete()
        }
        return wrap(observable)
    }
}
