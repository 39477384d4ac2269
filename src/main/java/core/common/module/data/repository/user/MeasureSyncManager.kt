package core.common.module.data.repository.user

import app.core.data.repository.measure.MeasuredDataRepository
import app.health.core.data.sync.DataSyncManager

/** The measurements kept on the phone before an account signed in, and their upload. */
object MeasureSyncManager {

    /** Measurements wait for upload. */
    fun canSyncPendingData(): Boolean = MeasuredDataRepository.unsyncedQuery().forCurrentThread().list().isNotEmpty()

    /** Uploads the waiting measurements, then, with withHistory, fetches the account's records. */
    fun syncMeasurements(userId: Long, withHistory: Boolean, from: Int) {
        DataSyncManager.startMeasureSync()
        if (withHistory && userId != 0L) {
            DataSyncManager.startHistorySync()
        }
    }

    /** canSyncPendingData under the name the third-party sign-up gives it. */
    fun isSynced(): Boolean = canSyncPendingData()

    /** syncMeasurements under the name the third-party sign-up gives it. */
    fun markSynced(userId: Long, withHistory: Boolean, from: Int) = syncMeasurements(userId, withHistory, from)
}
