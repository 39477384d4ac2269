package app.core.common.sync.upload

import app.health.core.data.sync.DataSyncManager

/** Uploads the measurements that wait on the phone once a user agreed to sync. */
object SyncUploader {
    @JvmStatic
    fun upload() {
        DataSyncManager.startMeasureSync()
    }
}
