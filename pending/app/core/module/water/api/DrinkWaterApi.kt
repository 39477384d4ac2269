package app.core.module.water.api

import com.torravel.foreign.water.bean.OnUploadWaterRecordBean
import com.torravel.foreign.water.bean.WaterGoalStateBean
import com.torravel.foreign.water.bean.WaterRecordListBean
import app.core.data.result.DrinkWaterResult
import app.core.module.base.net.http.ApiClient
import app.core.module.base.net.http.ApiConfig
import app.core.module.base.net.http.RequestParams
import app.core.module.base.net.request.BaseRequest
import app.core.module.base.net.http.json.JsonUtil
import app.core.module.base.storage.prefs.SpUtil
import io.reactivex.Observable

/**
 * 喝水相关网络请求
 */
object DrinkWaterApi : BaseRequest() {
    private val KEY_FETCH_WATER_RECORD = ApiConfig.baseUrl + "drink_waters/list_drink_water"
    private val KEY_DELETE_WATER_RECORD = ApiConfig.baseUrl + "drink_waters/delete_drink_water"
    private val KEY_CREATE_WATER_RECORD = ApiConfig.baseUrl + "drink_waters/create_drink_water"
    private val KEY_FINISH_DRINK_WATER_GOAL = ApiConfig.baseUrl + "drink_water_goals/finish_drink_water_goal"

    /**
     * The client is created on the first request rather than when this object loads.
     */
    private val api by lazy {
        ApiClient.create()
    }

    /**
     * 获取用户喝水记录
     */
    fun fetchWaterRecords(userId: Long): Observable<WaterRecordListBean> {
        // Read when this method is called, not when the result is subscribed, so resubscribing the
        // returned Observable sends the same last_at. It falls back to 0 when nothing is stored
        // for this userId.
        val lastFetchAt = SpUtil.getLong("key_last_fetch_water_record_at", 0L, userId);
        // Nothing is sent until subscription, and each subscription sends its own request.
        val observable = Observable.create<WaterRecordListBean>() { s ->
            val params = RequestParams()
            params.putLong("user_id", userId)
            params.putLong("last_at", lastFetchAt)
            val o = api.get(KEY_FETCH_WATER_RECORD, params)
            s.onNext(JsonUtil.fromJson(o, WaterRecordListBean::class.java))
            s.onComplete()
        }
        return schedule(observable)
    }


    /**
     * 上传喝水记录
     *
     * @param waterRecords 要上传的喝水记录
     */
    fun createWaterRecord(waterRecords: String): Observable<OnUploadWaterRecordBean> {
        val observable = Observable.create<OnUploadWaterRecordBean>() { s ->
            val params = RequestParams()
            // The records are sent as one string exactly as passed in. The caller must serialize
            // them, because this method does no encoding.
            params.putString("drink_waters", waterRecords)
            val o = api.post(KEY_CREATE_WATER_RECORD, params)
            if (o != null) {
                s.onNext(JsonUtil.fromJson(o, OnUploadWaterRecordBean::class.java))
                s.onComplete()
            }
        }
        return schedule(observable)
    }

    /**
     * 删除喝水记录
     *
     * @param waterRecordIds 要删除的喝水记录
     */
    fun deleteWaterRecords(waterRecordIds: String): Observable<DrinkWaterResult> {
        val observable = Observable.create<DrinkWaterResult>() { s ->
            val params = RequestParams()
            // The ids are also sent as one string exactly as given, under drink_water_ids.
            params.putString("drink_water_ids", waterRecordIds)
            val o = api.post(KEY_DELETE_WATER_RECORD, params)
            if (o != null) {
                s.onNext(JsonUtil.fromJson(o, DrinkWaterResult::class.java))
                s.onComplete();
            }
        }
        return schedule(observable)
    }

    /**
     * 结束阶段性任务
     */
    fun finishWaterGoal(waterGoalStateBean: WaterGoalStateBean): Observable<DrinkWaterResult> {
        val observable = Observable.create<DrinkWaterResult>() { s ->
            val params = RequestParams()
            params.putString("user_id", waterGoalStateBean.userId)
            params.putLong("reset_goal_status_at", waterGoalStateBean.resetGoalStatusAt)
            params.put("water_weight", waterGoalStateBean.waterWeight)
            params.put("water_unit", waterGoalStateBean.waterUnit)
            val o = api.post(KEY_FINISH_DRINK_WATER_GOAL, params)
            if (o != null) {
                s.onNext(JsonUtil.fromJson(o, DrinkWaterResult::class.java))
                s.onComplete();
            }
        }
        return schedule(observable)
    }

}
