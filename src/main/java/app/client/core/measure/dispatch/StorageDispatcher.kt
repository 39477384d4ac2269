package app.client.core.measure.dispatch

import android.content.Context
import app.core.data.repository.measure.MeasuredDataRepository
import app.health.core.data.sync.DataSyncManager
import com.torravel.foreign.measure.model.MeasuredDataModel

/**
 * Keeps the scale's stored measurements, each already given to its user, as new measurements
 * that wait for the server (id 0), and starts their upload.
 */
object StorageDispatcher {
    fun dispatchStorage(context: Context, currentUserId: Long, dataList: List<MeasuredDataModel>) {
        dataList.forEach {
            it.serverId = 0L
            it.onlineType = 1
            MeasuredDataRepository.save(it)
        }
        DataSyncManager.startMeasureSync()
    }
}
