/*
 * Handles results passed back from SHealthHelper. Only sync results lead to any action, and only
 * when they fail. Update, delete and read results are accepted and ignored.
 */
package app.scale.core.feature.user

import com.samsung.android.sdk.healthdata.HealthDataResolver
import app.core.common.base.util.log.LogUtils
import app.module.sdk.sync.shealth.HealthDataItem
import app.scale.core.health.samsung.SHealthHelper

class SyncCallback : SHealthHelper.ResultListener {


    override fun onUpdateResult(status: Int, datas: MutableList<HealthDataItem>?) {}

    override fun onSyncResult(status: Int, datas: MutableList<HealthDataItem>?) {
        // Only status 1 counts as success. Any other value, such as 0 or 2, is logged with the
        // status and the returned items.
        if (status != 1) {
            LogUtils.log("sHealth--sync--fail,status:$status,datas:$datas")
        }
    }

    override fun onDeleteResult(status: Int, datas: MutableList<HealthDataItem>?) {

    }

    override fun onReadResult(datas: HealthDataResolver.ReadResult) {

    }
}
