/*
 * Wraps the WristApi Retrofit endpoints as RxJava Observables for syncing wrist data, looking up
 * the newest firmware version, counting records and uploading offline data. Each method gets the
 * API proxy from service(), which the createService lambda builds. It then passes the raw call
 * through the inherited transform or transformToInt helper.
 */
package app.main.wrist.data.api.service

import com.google.gson.Gson
import com.torravel.foreign.wrist.bean.UploadResult
import com.torravel.foreign.wrist.bean.WristData
import com.torravel.foreign.wrist.bean.WristVersionBean

import app.main.wrist.data.api.WristApi

import app.main.wrist.common.model.WristOfflineData

import app.main.wrist.common.util.log.WristLog

import app.main.base.net.BaseService

import io.reactivex.Observable

class WristDataService : BaseService<WristApi>() {

    override val createService: () -> WristApi = { retrofit().create(WristApi::class.java) }

    //同步数据
    fun getWristData(userId: String, preTime: Long?, lastTime: Long?): Observable<WristData> {
        return transform(service().getWristData(userId, preTime, lastTime))
    }

    //获取最新固件版本
    fun getWristVersion(brand_name: String, internal_model: String, version: Int): Observable<WristVersionBean> {
        return transform(service().getWristVersion(brand_name, internal_model, version))
    }

    //数据个数
    fun getCount(userId: String, mac: String): Observable<Int> {
        // Unlike the other calls, this one goes through transformToInt, so the returned Observable
        // emits a plain Int.
        return transformToInt(service().getCount(userId, mac))
    }

    //上传离线数据
    fun uploadOfflineData(userId: String, allOfflineWristData: List<WristOfflineData>): Observable<UploadResult> {
        // The offline records are sent as one JSON array string made by Gson, not as a typed
        // request body.
        val toJson = Gson().toJson(allOfflineWristData)
        WristLog.debug("WristDataService---toJson", toJson)
        return transform(service().uploadOfflineData(userId, toJson))
    }
}
