package app.health.core.data.sync

import app.core.common.base.util.log.LogUtils
import app.core.data.repository.measure.MeasuredDataRepository
import app.health.core.data.upload.UploadManager
import com.google.gson.Gson
import com.torravel.foreign.user.model.UserManager
import io.reactivex.schedulers.Schedulers

/**
 * Syncs measurements with the server when the main screen opens: the ones not yet on the server
 * go up as a cache upload, and the user's records are fetched.
 */
object DataSyncManager {
    private const val TAG = "DataSyncManager"

    fun startMeasureSync() {
        UploadManager.add(
            io.reactivex.Observable.fromCallable { MeasuredDataRepository.unsyncedQuery().forCurrentThread().list() }
                .filter { it.isNotEmpty() }
                .flatMap { MeasuredDataRepository.uploadCache(Gson().toJson(it)) }
                .subscribeOn(Schedulers.io())
                .subscribe({ LogUtils.d(TAG, "cache uploaded: $it") }, { LogUtils.e(TAG, "cache upload failed: ${it.message}") })
        )
    }

    fun startHistorySync() {
        val userId = UserManager.userId
        if (userId == 0L) return
        UploadManager.add(
            MeasuredDataRepository.fetchRecords(userId, null, null)
                .subscribeOn(Schedulers.io())
                .subscribe({ LogUtils.d(TAG, "records: ${it.statusCode}") }, { LogUtils.e(TAG, "records failed: ${it.message}") })
        )
    }
}
