package app.core.main.girth.repository

import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.core.data.common.base.db.DaoManager
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.scale.data.model.entity.BodyMeasurement
import app.scale.network.result.ApiResult
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao
import io.reactivex.Observable
import java.util.Date

/**
 * The user's girth records (GIRTH_MEASURED_DATA) and their deletion on the server.
 */
object GirthWaterRepo {

    val deleteGirthsUrl = UrlConstants.API_URL + "girths/delete_girths.json"

    private val dao: GirthMeasuredDataDao
        get() = DaoManager.daoSession.girthMeasuredDataDao

    /** The user's girth records of the day of date, newest first. */
    fun getGirthList(userId: Long, date: Date): List<BodyMeasurement> {
        val start = DateUtils.getStartOfDayMillis(date) / 1000
        return dao.queryBuilder()
            .where(GirthMeasuredDataDao.Properties.UserId.eq(userId),
                GirthMeasuredDataDao.Properties.TimeStamp.ge(start),
                GirthMeasuredDataDao.Properties.TimeStamp.lt(start + DateUtils.MILLIS_PER_DAY / 1000))
            .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp)
            .list()
    }

    /** All the user's girth records, newest first. */
    fun getAllGirths(userId: Long): List<BodyMeasurement> =
        dao.queryBuilder()
            .where(GirthMeasuredDataDao.Properties.UserId.eq(userId))
            .orderDesc(GirthMeasuredDataDao.Properties.TimeStamp)
            .list()

    /** Removes the user's girth record taken at that time from this phone. */
    fun deleteGirth(userId: Long, timeStamp: Long) {
        dao.queryBuilder()
            .where(GirthMeasuredDataDao.Properties.UserId.eq(userId), GirthMeasuredDataDao.Properties.TimeStamp.eq(timeStamp))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    /** Deletes the girth records of these server ids (comma-joined) on the server. */
    fun deleteGirths(girthIds: String): Observable<ApiResult> =
        Observable.create { emitter ->
            val params = RequestParams()
            params.putString("girth_ids", girthIds)
            val json = ApiClient.getInstance().post(deleteGirthsUrl, params)
            emitter.onNext(ApiHelper.fromJson(json, ApiResult::class.java))
            emitter.onComplete()
        }
}
