/*
 * Receives health sync results and acts only on failures, which it logs as errors; the success,
 * cancel and read-result callbacks do nothing.
 */
package app.core.main.module.health

import com.samsung.android.sdk.healthdata.HealthDataResolver

import app.core.main.common.util.log.SyncLog
import app.core.main.health.samsung.SyncData
import app.core.main.health.samsung.HealthSyncManager

class SyncListener : HealthSyncManager.Listener {
	override fun onSuccess(status: Int, datas: MutableList<SyncData>?) {

	}

	override fun onFail(status: Int, datas: MutableList<SyncData>?) {
		// A failure with status 1 is skipped, and any other status is logged with its data.
		if (status != 1) {
			SyncLog.error("sHealth--sync--fail,status:$status,datas:$datas")
		}
	}

	override fun onCancel(status: Int, datas: MutableList<SyncData>?) {

	}

	override fun onReadResult(datas: HealthDataResolver.ReadResult) {

	}
}
