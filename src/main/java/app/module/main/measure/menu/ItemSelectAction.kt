/*
 * Maps a tapped menu label to a screen. The label is compared with localized string resources, and
 * the matching branch builds an Intent that the single startActivity call at the end launches. The
 * share entry instead hands off to ShareLauncher and returns before any activity starts.
 */
package app.module.main.measure.menu

import android.content.Context
import android.content.Intent
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.activity.AddDataActivity
import com.torravel.foreign.measure.view.activity.CorrelationDataActivity
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.UserEditActivity
import com.torravel.foreign.water.view.WaterRecordActivity
import com.torravel.foreign.base.support.DeviceSupport
import com.dravanex.runcobo.R
import app.module.main.share.target.ShareTarget
import app.module.main.measure.device.WifiScanSupport

/**
 * 描述:        item选择的动作
 */
class ItemSelectAction(private val context: Context, private val shareTarget: ShareTarget?,
                       private val compareData: CompareResultData?, private val user: UserModel?)
    : (String) -> Unit {
    override fun invoke(p1: String) {
        // Branches are tested top to bottom against the current locale's strings, so the first
        // text equal to the label wins, and any label that matches none falls into the device
        // branch.
        val activityIntent: Intent = when (p1) {
            context.resources.getString(R.string.share) -> {
                // Sharing needs both a target and comparison data; if either is null the tap
                // silently does nothing.
                if (shareTarget == null || compareData == null) return
                ShareLauncher.share(ShareLauncher.SHARE_TYPE, context, compareData, shareTarget)
                // Returning here keeps the share path away from startActivity below.
                return
            }
            context.resources.getString(R.string.detection_manually) -> {
                AddDataActivity.newIntent(context)
            }
            context.resources.getString(R.string.water_record) -> {
                WaterRecordActivity.newIntent(context)
            }
            context.resources.getString(R.string.user_modify_user_info) -> {
                UserEditActivity.newIntent(context, 0)
            }
            context.resources.getString(R.string.data_comparison) -> {
                CorrelationDataActivity.newIntent(context)
            }
            context.resources.getString(R.string.health_report_item) -> {
                // A null user gives an empty id, e.g. health_report_list.html?user_id= with
                // nothing after the equals sign.
                Html5Activity.newIntent(context, "health_report_list.html?user_id=${user?.serverId ?: ""}", false)
            }
            context.resources.getString(R.string.circumference_input) -> {
                GirthMeasureActivity.newIntent(context)
            }
            else -> {
                //添加设备条目
                if (WifiScanSupport.isSupported()) {
                    // Wi-Fi scan support is checked before bind support, and BindDeviceActivity is
                    // the fallback when neither is reported.
                    MyDeviceActivity.newIntent(context)
                } else if (DeviceSupport.isBindSupported()) {
                    AddBindDeviceActivity.newIntent(context)
                } else {
                    BindDeviceActivity.newIntent(context)
                }
            }
        }
        // Reached by every branch except share, which has already returned.
        context.startActivity(activityIntent)
    }
}
