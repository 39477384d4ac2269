package app.scale.core.device.wifi

import app.scale.core.common.data.db.DatabaseManager
import app.scale.core.common.data.net.ApiCall
import app.scale.core.common.data.net.ApiConstants
import app.scale.core.common.data.net.ApiParams
import app.scale.core.common.data.repository.BaseWifiRepository
import com.google.gson.JsonObject
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao
import io.reactivex.Observable

object WifiMatchRepository : BaseWifiRepository() {
    val KEY_GET_WIFI_DEVICE_INFO: String = ApiConstants.baseUrl.plus("devices/get_model.json")
    val KEY_POST_WIFI_MATCH_RESULT: String = ApiConstants.secureBaseUrl.plus("match_wifis/save_match_result")
    private val api: ApiCall by lazy { ApiCall.create() }
    val torraVelDeviceDao: TorraVelDeviceDao by lazy { DatabaseManager.session().deviceDao() }

    fun getDeviceInfo(mac: String): Observable<JsonObject> {
        // This query runs when the method is called, on the caller's thread, not on subscription.
        // unique() returns null when no row has this mac and fails if several do.
        val device = torraVelDeviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.Mac.eq(mac)).build().unique()
        // Epoch seconds as text, e.g. 1234567 ms gives "1234".
        val now = (System.currentTimeMillis() / 1000).toString()
        // A device not yet stored locally also reports its link status and start time
        val param = ApiParams().apply {
            if (device != null) {
                put("mac", mac)

            } else {
                put("mac", mac)
                put("link_status", "1")
                put("start_time", now)
            }
        }
        // The GET is sent only on subscription and repeated for each subscriber. An exception
        // thrown by the call ends the stream through onError.
        val observable: Observable<JsonObject> = Observable.create {
            val model = api.get(KEY_GET_WIFI_DEVICE_INFO, param)
            it?.onNext(model)
            it?.onComplete()
        }
        return wrap(observable)
    }

    fun saveMatchResult(mac: String, matchType: Int, matchResult: Int, matchWifiName: String, originWifiName: String, firmwareVersion: Int, hardwareModel: Int): Observable<JsonObject> {
        // The parameters are built inside create, so each subscription posts a fresh copy of the
        // same values.
        val observable: Observable<JsonObject> = Observable.create {
            val param = ApiParams().apply {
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
