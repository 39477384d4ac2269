package app.health.core.data.sync

import app.core.common.base.util.log.LogUtils
import app.core.data.repository.measure.MeasuredDataRepository
import app.health.core.data.upload.UploadManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.domain.measure.dao.MeasuredDataResponse
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.UserManager
import io.reactivex.schedulers.Schedulers

/**
 * Syncs measurements with the server when the main screen opens: the ones not yet on the server
 * go up as a cache upload (and take the server's ids), and the user's records are fetched and kept.
 */
object DataSyncManager {
    private const val TAG = "DataSyncManager"

    fun startMeasureSync() {
        UploadManager.add(
            io.reactivex.Observable.fromCallable { MeasuredDataRepository.unsyncedQuery().forCurrentThread().list() }
                .filter { it.isNotEmpty() }
                .flatMap { list -> MeasuredDataRepository.uploadCache(Gson().toJson(list)).map { list to it } }
                .subscribeOn(Schedulers.io())
                .subscribe({ (list, answer) -> markUploaded(list, answer) }, { LogUtils.e(TAG, "cache upload failed: ${it.message}") })
        )
    }

    fun startHistorySync() {
        val userId = UserManager.userId
        if (userId == 0L) return
        UploadManager.add(
            MeasuredDataRepository.fetchRecords(userId, null, null)
                .subscribeOn(Schedulers.io())
                .subscribe({ saveRecords(it) }, { LogUtils.e(TAG, "records failed: ${it.message}") })
        )
    }

    /** The server answers with the ids it gave the records, in the order they were sent. */
    private fun markUploaded(list: List<MeasuredDataModel>, answer: JsonObject) {
        val ids = answer.getAsJsonArray("measurement_ids")
        if (answer.get("status_code")?.asInt != 20000 || ids == null || ids.size() != list.size) {
            LogUtils.e(TAG, "cache upload refused: $answer")
            return
        }
        list.forEachIndexed { i, model ->
            model.serverId = ids[i].asLong
            model.onlineType = 0
            MeasuredDataRepository.save(model)
        }
    }

    /** Keeps the server's records this phone does not hold yet (by their server id). */
    private fun saveRecords(response: MeasuredDataResponse) {
        LogUtils.d(TAG, "records: ${response.statusCode}")
        for (record in response.measurements ?: return) {
            val serverId = record.serverId ?: continue
            if (MeasuredDataRepository.measuredDataDao.queryBuilder()
                    .where(MeasuredDataDao.Properties.ServerId.eq(serverId)).count() > 0) continue
            record.localId = null
            record.onlineType = 0
            MeasuredDataRepository.save(record)
        }
    }
}
