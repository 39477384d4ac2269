/*
 * Wraps the drink-water HTTP endpoints as RxJava Observables. Each call builds RequestParams and
 * runs a get or post on the shared ApiClient only when subscribed. It parses the response into a
 * bean and returns the stream through BaseUseCase.wrap. Create, delete and finish emit an
 * IllegalStateException when the post returns null, while the two fetch calls pass the response on
 * unchecked.
 */
package app.core.module.water.api

import com.torravel.foreign.water.bean.OnUploadWaterRecordBean
import com.torravel.foreign.water.bean.UserWaterSettingBean
import com.torravel.foreign.water.bean.WaterRecordResponse
import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.library.base.domain.util.sp.SpHelper
import app.module.lib.common.core.usecase.BaseUseCase
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * 喝水相关网络请求
 */
object DrinkWaterApi : BaseUseCase() {
    /**
     * Full endpoint URLs, each built once from UrlConstants.API_URL when the object is first
     * initialised.
     */
    private val KEY_FETCH_WATER_RECORD = UrlConstants.API_URL + "drink_waters/list_drink_water"
    private val KEY_DELETE_WATER_RECORD = UrlConstants.API_URL + "drink_waters/delete_drink_water"
    private val KEY_CREATE_WATER_RECORD = UrlConstants.API_URL + "drink_waters/create_drink_water"
    private val KEY_FINISH_DRINK_WATER_GOAL = UrlConstants.API_URL + "drink_water_goals/finish_drink_water_goal"
    private val KEY_FETCH_DRINK_WATER_GOAL = UrlConstants.API_URL + "drink_water_goals/list_drink_water_goal"

    /**
     * Obtained on first use and then shared by every request in this object.
     */
    private val api by lazy {
        ApiClient.getInstance()
    }

    /**
     * 获取用户喝水记录
     */
    fun fetchWaterRecords(userId: Long): Observable<WaterRecordResponse> {
        // Read when fetchWaterRecords is called, not at subscription, so re-subscribing the same
        // Observable sends the same last_at. It falls back to 0L when nothing is stored for this
        // user, and nothing in this object writes the key.
        val lastFetchAt = SpHelper.getLong("key_last_fetch_water_record_at", 0L, userId);
        val observable = Observable.create<WaterRecordResponse>() { s ->
            val params = RequestParams()
            params.putLong("user_id", userId)
            params.putLong("last_at", lastFetchAt)
            // The response goes to ApiHelper.fromJson without the null check that the post-based
            // methods make.
            val o = api.get(KEY_FETCH_WATER_RECORD, params)
            s.onNext(ApiHelper.fromJson(o, WaterRecordResponse::class.java))
            s.onComplete()
        }
        return wrap(observable)
    }


    /**
     * 上传喝水记录
     *
     * @param waterRecords 要上传的喝水记录
     */
    fun createWaterRecord(waterRecords: String): Observable<OnUploadWaterRecordBean> {
        val observable = Observable.create<OnUploadWaterRecordBean>() { s ->
            val params = RequestParams()
            // The records travel as one already-serialised string, so callers must format it
            // before calling.
            params.putString("drink_waters", waterRecords)
            val o = api.post(KEY_CREATE_WATER_RECORD, params)
            // A null body ends the stream with onError, so subscribers get an error instead of
            // completing without an item.
            if (o != null) {
                s.onNext(ApiHelper.fromJson(o, OnUploadWaterRecordBean::class.java))
                s.onComplete()
            } else s.onError(IllegalStateException("No response body"))
        }
        return wrap(observable)
    }

    /**
     * 删除喝水记录
     *
     * @param waterRecordIds 要删除的喝水记录
     */
    fun deleteWaterRecords(waterRecordIds: String): Observable<WaterRecordResponse> {
        val observable = Observable.create<WaterRecordResponse>() { s ->
            val params = RequestParams()
            // All ids go in one string parameter, formatted by the caller.
            params.putString("drink_water_ids", waterRecordIds)
            val o = api.post(KEY_DELETE_WATER_RECORD, params)
            if (o != null) {
                s.onNext(ApiHelper.fromJson(o, WaterRecordResponse::class.java))
                s.onComplete();
            } else s.onError(IllegalStateException("No response body"))
        }
        return wrap(observable)
    }

    /**
     * 结束阶段性任务
     */
    fun finishWaterGoal(waterGoalStateBean: UserWaterSettingBean): Observable<WaterRecordResponse> {
        val observable = Observable.create<WaterRecordResponse>() { s ->
            val params = RequestParams()
            // user_id is sent as the bean's userId via putString, while both fetch calls send
            // user_id with putLong.
            params.putString("user_id", waterGoalStateBean.userId)
            params.putLong("reset_goal_status_at", waterGoalStateBean.resetGoalStatusAt)
            params.put("water_weight", waterGoalStateBean.waterWeight)
            params.put("water_unit", waterGoalStateBean.waterUnit)
            val o = api.post(KEY_FINISH_DRINK_WATER_GOAL, params)
            if (o != null) {
                s.onNext(ApiHelper.fromJson(o, WaterRecordResponse::class.java))
                s.onComplete();
            } else s.onError(IllegalStateException("No response body"))
        }
        return wrap(observable)
    }

    /** The goals sent with finishWaterGoal, oldest first, under "drink_water_goals_ary". */
    fun fetchWaterGoals(userId: Long): Observable<JsonObject> =
        wrap(Observable.fromCallable { api.get(KEY_FETCH_DRINK_WATER_GOAL, RequestParams().apply { putLong("user_id", userId) }) })
}
