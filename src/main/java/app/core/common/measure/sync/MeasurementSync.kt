package app.core.common.measure.sync

import app.core.common.base.util.log.LogUtils
import app.core.data.repository.measure.MeasuredDataRepository
import app.health.core.data.upload.UploadManager
import app.library.base.domain.util.sp.SpHelper
import io.reactivex.schedulers.Schedulers

/**
 * Fetches a user's measurements again once a setting changed how they are computed
 * ("key_is_operated"), and clears that mark.
 */
class MeasurementSync {

    fun sync(userId: Long) {
        UploadManager.add(
            MeasuredDataRepository.fetchRecords(userId, null, null)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    SpHelper.put("key_is_operated", false)
                    LogUtils.d(TAG, "records: ${it.statusCode}")
                }, { LogUtils.e(TAG, "records failed: ${it.message}") })
        )
    }

    companion object {
        private const val TAG = "MeasurementSync"
    }
}
