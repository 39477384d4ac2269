package app.core.data.repository.measure

import com.google.gson.JsonObject
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.domain.measure.dao.MeasuredDataResponse
import com.torravel.foreign.measure.model.MeasuredDataModel

import de.greenrobot.dao.query.CountQuery
import de.greenrobot.dao.query.Query
import io.reactivex.Observable

import android.database.Cursor
import com.app.base.common.utils.date.DateUtils
import java.util.Date

import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.core.data.common.base.db.DaoManager
import app.scale.core.feature.advert.AdvertManager
import app.core.response.model.DataResponse
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.scale.network.result.ApiResult
import app.main.data.measure.repository.DeleteMeasurementsOnSubscribe
import app.main.data.measure.repository.RemoveLocalMeasurementsConsumer

/**
 * The measurements: each user's rows of MEASURED_DATA and the server's copies of them. The
 * server calls block the thread that subscribes.
 */
object MeasuredDataRepository {

    val recordsUrl = UrlConstants.API_URL + "measurements/list_measurements.json"
    val idsUrl = UrlConstants.API_URL + "measurements/ids.json"
    val assignMeasurementsUrl = UrlConstants.API_URL + "measurements/assign_measurements.json"
    val uploadCacheMeasurementsUrl = UrlConstants.API_URL + "measurements/upload_cache_measurements.json"
    val deleteMeasurementsUrl = UrlConstants.API_URL + "measurements/delete_measurements.json"

    /**
     * Reads the dao from DaoManager's session on every call.
     */
    val measuredDataDao: MeasuredDataDao
        get() = DaoManager.daoSession.measuredDataDao

    /**
     * Each call returns whatever ApiClient.getInstance() gives; nothing is held here.
     */
    val apiClient: ApiClient
        get() = ApiClient.getInstance()

    /**
     * Stores the measurement: a new row, or in place of the row with its localId. Returns the row
     * id, which is also set as its localId.
     */
    fun save(measuredData: MeasuredDataModel): Long = measuredDataDao.insertOrReplace(measuredData)

    /**
     * The user's measurements, newest first.
     */
    fun queryByUserId(userId: Long): List<MeasuredDataModel> =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .list()

    /**
     * The user's measurements of the day of date (local time), newest first.
     */
    fun queryByUserIdAndDay(userId: Long, date: Date): List<MeasuredDataModel> {
        val start = DateUtils.getStartOfDayMillis(date)
        return measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId),
                MeasuredDataDao.Properties.TimeStamp.ge(start),
                MeasuredDataDao.Properties.TimeStamp.lt(start + DateUtils.MILLIS_PER_DAY))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .list()
    }

    /** Whether any measurement of the user is stored. */
    fun hasUser(userId: Long): Boolean =
        measuredDataDao.queryBuilder().where(MeasuredDataDao.Properties.UserId.eq(userId)).count() > 0

    /** Runs a query of its own over the measurement table. */
    fun rawQuery(sql: String): Cursor = DaoManager.daoSession.database.rawQuery(sql, null)

    /**
     * Deletes the measurements: those the server holds (a server id above 0) there first, then,
     * once the server has deleted them, all of them here by their local ids. Emits the server's
     * status code, 20000 when none was on the server.
     */
    fun deleteMeasurements(list: List<MeasuredDataModel>): Observable<Int> {
        val serverIds = list.mapNotNull { it.serverId }.filter { it > 0 }.map { it.toString() }
        val onServer = if (serverIds.isEmpty()) Observable.just(20000)
        else Observable.create(DeleteMeasurementsOnSubscribe<Int>(serverIds))
        return onServer.doOnNext(RemoveLocalMeasurementsConsumer<Int>(list))
    }

    /**
     * The user's measurement taken at timeStamp, when it was taken before date; null otherwise.
     */
    fun findVsData(userId: Long, date: Date, timeStamp: Long): MeasuredDataModel? =
        findByTimestamp(userId, timeStamp)?.takeIf { it.timeStamp < date.time }

    /** The user's measurement of that local id, or null. */
    fun findById(localId: Long, userId: Long): MeasuredDataModel? =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.Id.eq(localId), MeasuredDataDao.Properties.UserId.eq(userId))
            .unique()

    /** The user's first measurement with a weight, or null. */
    fun findInitialWeightData(userId: Long): MeasuredDataModel? =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Weight.gt(0))
            .orderAsc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()

    /** The user's first measurement with a body fat, or null. */
    fun findInitialBodyFatData(userId: Long): MeasuredDataModel? =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Bodyfat.gt(0))
            .orderAsc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()

    /**
     * The user's measurement taken at that time, or null.
     */
    fun findByTimestamp(userId: Long, timeStamp: Long): MeasuredDataModel? =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.TimeStamp.eq(timeStamp))
            .limit(1)
            .unique()

    /**
     * The user's measurement of that person type taken on a scale of that internal model: the
     * newest, or the oldest when oldest is true. Null when there is none.
     */
    fun queryMeasuredData(internalModel: String, personType: Int, userId: Long, oldest: Boolean): MeasuredDataModel? {
        val builder = measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.InternalModel.eq(internalModel),
                MeasuredDataDao.Properties.PersonType.eq(personType),
                MeasuredDataDao.Properties.UserId.eq(userId))
        if (oldest) builder.orderAsc(MeasuredDataDao.Properties.TimeStamp) else builder.orderDesc(MeasuredDataDao.Properties.TimeStamp)
        return builder.limit(1).unique()
    }

    /**
     * The user's newest eight-electrode measure (one with limb resistances) taken on a Bluetooth
     * scale when isBle, on another scale otherwise; null when there is none.
     */
    fun getLastMeasure(userId: Long, isBle: Boolean): MeasuredDataModel? =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Resistance20_left_arm.isNotNull)
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .list()
            .firstOrNull { AdvertManager.isBleScale(it.category) == isBle }

    /** The user's newest measure with a resistance, or null. */
    fun getLatestValidMeasure(userId: Long): MeasuredDataModel? =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.Resistance.gt(0))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()

    /** The user's newest measure with a resistance the scale truly measured, or null. */
    fun getLatestTrueValidMeasure(userId: Long): MeasuredDataModel? =
        measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.UserId.eq(userId), MeasuredDataDao.Properties.ResistanceTrueValue.gt(0))
            .orderDesc(MeasuredDataDao.Properties.TimeStamp)
            .limit(1)
            .unique()

    /**
     * Matches ServerId equal to 0 with Online_type 1. Rows whose ServerId is null do not match. A
     * new query is built on each call.
     */
    fun unsyncedQuery(): Query<MeasuredDataModel> {
        return measuredDataDao.queryBuilder()
            .where(MeasuredDataDao.Properties.ServerId.eq(0), MeasuredDataDao.Properties.Online_type.eq(1))
            .build()
    }

    /**
     * Counts the rows unsyncedQuery finds. A new count query is built on each call.
     */
    fun unsyncedCountQuery(): CountQuery<MeasuredDataModel> {
        return measuredDataDao.queryBuilder()
            .where(
                MeasuredDataDao.Properties.ServerId.eq(0),
                MeasuredDataDao.Properties.Online_type.eq(1)
            )
            .buildCount()
    }

    /** All the user's records on the server. */
    fun getMeasuredData(userId: Long): Observable<MeasuredDataResponse> = fetchRecords(userId, null, null)

    /**
     * 获取服务器记录
     */
    fun fetchRecords(userId: Long, previousCreatedAt: Long?, lastAt: Long?): Observable<MeasuredDataResponse> =
        Observable.create { emitter ->
            val params = RequestParams()
            params.put("user_id", userId)
            // previous_created_at and last_at are sent only when non-null, so a call with both
            // null passes just user_id.
            if (previousCreatedAt != null) params.put("previous_created_at", previousCreatedAt)
            if (lastAt != null) params.put("last_at", lastAt)

            val rs = apiClient.get(recordsUrl, params)
            val response = ApiHelper.fromJson(rs, MeasuredDataResponse::class.java)

            // Emits exactly one response and then completes.
            emitter.onNext(response)
            emitter.onComplete()
        }

    /**
     * Posts the ids and emits the number the answer carries in "data". If post or fromJson
     * throws, the stream ends with that error.
     */
    fun sendIds(ids: String): Observable<Int> =
        Observable.create { emitter ->
            val params = RequestParams()
            params.put("ids", ids)

            val rs = apiClient.post(idsUrl, params)
            val response = ApiHelper.fromJson(rs, DataResponse::class.java)

            emitter.onNext(response.data)
            emitter.onComplete()
        }

    /**
     * Gives the measurements to another user on the server (their server ids, comma-joined), then
     * deletes them here. Emits the server's status code.
     */
    fun assignMeasurements(list: List<MeasuredDataModel>, assignUserId: Long): Observable<Int> =
        Observable.create<Int> { o ->
            val body = RequestParams().apply {
                putString("ids", list.joinToString(",") { it.serverId.toString() })
                put("assign_user_id", assignUserId)
            }

            val jsonObject = apiClient.post(assignMeasurementsUrl, body)
            val model = ApiHelper.fromJson(jsonObject, ApiResult::class.java)
            // Emits only the server code, then completes.
            o.onNext(model.statusCode)
            o.onComplete()
        }.doOnNext { code ->
            // Only on success are the measurements that have a server id deleted, by their local ids.
            if (code != 20000) return@doOnNext
            val ids = list.filter { m -> m.serverId?.let { id -> id > 0 } == true }.map { it.localId }
            // Deleted entities stay attached to the DAO session cache.
            measuredDataDao.queryBuilder()
                .where(MeasuredDataDao.Properties.Id.`in`(ids)).buildDelete().executeDeleteWithoutDetachingEntities()
        }

    /**
     * Sends the cached measurements exactly as given; the answer is passed on unchecked.
     */
    fun uploadCache(cacheMeasurements: String): Observable<JsonObject> =
        Observable.create { o ->
            val body = RequestParams().apply {
                putString("cache_measurements", cacheMeasurements)
            }
            val jsonObject = apiClient.post(uploadCacheMeasurementsUrl, body)
            o.onNext(jsonObject)
            o.onComplete()
        }
}
