package app.scale.core.common.data.sync

import app.health.core.data.sync.DataSyncManager

/**
 * The measurements' sync with the backend: an update sends up what waits on this phone, which
 * then takes the backend's ids (DataSyncManager).
 */
object SyncState {
    fun update() = DataSyncManager.startMeasureSync()
}
