/*
 * Exposes the scale-user endpoints of ScaleUserApi as RxJava Observables through one shared
 * singleton. Most public methods pass the api call through wrap and then map the JsonObject reply
 * by comparing its status_code string with a fixed success code, producing a Boolean, an Int, a
 * bean or a list. Create and update calls accept "18000", while fetch, delete and network-info
 * calls accept "20000". Both user-list fetches share parseScaleUsers, and two methods return
 * wrap's result with no status check.
 */
package app.scale.module.wsp.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import com.torravel.foreign.measure.bean.OnScaleUserBean
import com.torravel.foreign.measure.bean.WspNetWorkInfoBean

import io.reactivex.Observable
import app.scale.module.base.network.service.user.ScaleUserApi
import app.scale.module.base.data.repository.BaseRepository

object ScaleUserRepository : BaseRepository() {

    const val SERVER_URL = "server_url"
    const val OTA_URL = "ota_url"
    const val SECRET_KEY = "secret_key"

    /**
     * Built by createApi on first access and then reused by every call.
     */
    private val mApi: ScaleUserApi by lazy { createApi(ScaleUserApi::class.java) }
    private val mGson: Gson by lazy { Gson() }

    // Empty list unless the server reports success.
    private fun parseScaleUsers(obj: JsonObject?): ArrayList<OnScaleUserBean> {
        val needs = ArrayList<OnScaleUserBean>()
        // A reply without status_code, or an entry missing any field read below except method,
        // throws inside the enclosing map, so the stream fails with an error instead of emitting a
        // list.
        if (obj != null && obj["status_code"].asString == "20000") {
            val array = obj.getAsJsonArray("scale_users")
            for (i in 0 until array.size()) {
                val item = OnScaleUserBean()
                val json = array[i].asJsonObject
                item.scaleUserId = json["scale_user_id"].asString
                item.userId = json["user_id"].asString
                item.mac = json["mac"].asString
                item.index = (json["index"]).asInt
                item.key = json["key"].asInt
                // When method is absent, the bean keeps whatever value it was created with.
                if (json.has("method")) item.method = json["method"].asInt
                needs.add(item)
            }
        }
        return needs
    }

    fun applyNetworkInfo(scaleName: String, internalModel: String, mac: String): Observable<WspNetWorkInfoBean?> {
        return wrap(mApi.applyNetworkInfo(scaleName, internalModel, mac)).map { obj: JsonObject? ->
            if (obj != null && obj["status_code"].asString == "20000") {
                WspNetWorkInfoBean().apply {
                    // Unlike the user list, the three values sit nested under wspScaleNWInfoDTO
                    // rather than at the top level of the reply.
                    val data = obj["wspScaleNWInfoDTO"].asJsonObject
                    serverUrl = data["server_url"].asString
                    otaUrl = data["ota_url"].asString
                    secretKey = data["secret_key"].asString
                }
            } else {
                null
            }
        }
    }

    fun createWspScaleUser(json: String): Observable<Boolean> {
        return wrap(mApi.createWspScaleUser(json)).map { obj: JsonObject? ->
            obj != null && obj["status_code"].asString == "18000"
        }
    }

    fun fetchNeedDeleteUsers(mac: String): Observable<ArrayList<OnScaleUserBean>> {
        return wrap(mApi.fetchWspNeedDeleteUsers(mac)).map { obj: JsonObject? ->
            parseScaleUsers(obj)
        }
    }

    /**
     * The ids arrive already joined in one string and are forwarded unchanged.
     */
    fun deleteScaleUsers(scale_user_ids: String, mac: String): Observable<Boolean> {
        return wrap(mApi.deleteWspScaleUsers(scale_user_ids, mac)).map { obj: JsonObject? ->
            obj != null && obj["status_code"].asString == "20000"
        }
    }

    fun fetchScaleUsers(): Observable<ArrayList<OnScaleUserBean>> {
        return wrap(mApi.fetchWspScaleUsers()).map { obj: JsonObject? ->
            parseScaleUsers(obj)
        }
    }

    fun fetchSecretKey(userId: String, mac: String): Observable<Int> {
        return wrap(mApi.fetchWspSecretKey(userId, mac)).map { obj: JsonObject? ->
            if (obj != null && obj["status_code"].asString == "20000") {
                // The key is read from the top level as an Int. For example, a reply with
                // status_code "20000" and secret_key 7 emits 7, and any other status emits -1.
                obj[SECRET_KEY].asInt
            } else {
                -1
            }
        }
    }

    fun getManageScaleUsers(mac: String): Observable<ManageScaleUserBean> {
        // The caller gets the wrapped reply as it is and must check for success itself.
        return wrap(mApi.getManageScaleUsers(mac))
    }

    fun unbindScaleUser(mac: String, userId: String): Observable<JsonObject> {
        return wrap(mApi.unbindScaleUser(mac, userId))
    }

    fun updateSecretKey(scalesJson: String): Observable<Boolean> {
        return wrap(mApi.updateSecretKey(scalesJson)).map { obj: JsonObject? ->
            obj != null && obj["status_code"].asString == "18000"
        }
    }

    fun updateWspScaleUser(json: String): Observable<Boolean> {
        return wrap(mApi.updateWspScaleUser(json)).map { obj: JsonObject? ->
            obj != null && obj["status_code"].asString == "18000"
        }
    }
}
