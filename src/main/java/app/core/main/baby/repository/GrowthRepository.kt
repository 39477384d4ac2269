package app.core.main.baby.repository

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.core.main.data.user.repository.local.MeasureRecordStore
import app.core.measure.presentation.mapper.BabyMeasureDataMapper
import app.health.data.db.entity.GrowthRecord
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.network.result.ApiResult
import com.google.gson.JsonObject
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.base.BaseSubscriber
import io.reactivex.Observable

/**
 * The babies' growth records on the backend (growth_records/...): deleting them, bringing a
 * baby's records into the database, and sending the records the backend does not know yet.
 */
class GrowthRepository : BaseUseCase() {

    companion object {
        private val URL_DELETE = UrlConstants.API_URL + "growth_records/delete_growth_records"
        private val URL_LIST = UrlConstants.API_URL + "growth_records/list_growth_records"
        private val URL_UPLOAD = UrlConstants.API_URL + "growth_records/upload_growth_records"

        val instance by lazy { GrowthRepository() }
    }

    private val api get() = ApiClient.getInstance()

    fun deleteRecords(ids: Array<Long>): Observable<ApiResult> = wrap(Observable.create { s ->
        val o = api.post(URL_DELETE, RequestParams().putString("growth_record_ids", ids.joinToString(",")))
        if (o != null) {
            s.onNext(ApiHelper.fromJson(o, ApiResult::class.java))
            s.onComplete()
        }
    })

    /** The baby's records on the backend, kept in the database as records it knows (state 1). */
    fun fetchRecords(userId: Long): Observable<ApiResult> = wrap(Observable.create { s ->
        val o = api.get(URL_LIST, RequestParams().putLong("user_id", userId))
        if (o != null) {
            o.getAsJsonArray("growth_records_ary")?.forEach {
                val record = ApiHelper.fromJson(it.asJsonObject, GrowthRecord::class.java)
                if (record.userId == userId) {
                    record.state = 1
                    MeasureRecordStore.save(record)
                }
            }
            s.onNext(ApiHelper.fromJson(o, ApiResult::class.java))
            s.onComplete()
        }
    })

    /** Sends the records; the answer holds them as the backend keeps them, with their ids. */
    fun uploadRecords(records: List<UploadBabyMeasureDataBean>): Observable<DownloadBabyMeasureDataBean> = wrap(Observable.create { s ->
        val o = api.post(URL_UPLOAD, RequestParams().putString("growth_records", ApiHelper.toJson(records)))
        if (o != null) {
            s.onNext(ApiHelper.fromJson(o, DownloadBabyMeasureDataBean::class.java))
            s.onComplete()
        }
    })

    /**
     * Sends the baby's records the backend does not know yet; each then holds the id the backend
     * gave it, in the order sent, and "broadcast_baby_measure_data_update" tells the screens.
     */
    fun syncRecords(userId: Long, context: Context) {
        val records = MeasureRecordStore.queryUnsynced(userId)
        if (records.isEmpty()) return
        wrap(Observable.create<JsonObject> { s ->
            val params = RequestParams().putString("growth_records", ApiHelper.toJson(records.map { BabyMeasureDataMapper.toUploadBean(it) }))
            val o = api.post(URL_UPLOAD, params)
            if (o != null) {
                s.onNext(o)
                s.onComplete()
            }
        }).subscribe(object : BaseSubscriber<JsonObject>() {
            override fun onNext(t: JsonObject) {
                val ids = t.getAsJsonArray("growth_record_ids") ?: return
                records.forEachIndexed { i, record ->
                    record.growthRecordId = ids[i].asLong
                    record.state = 1
                    MeasureRecordStore.save(record)
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("broadcast_baby_measure_data_update"))
            }
        })
    }
}
