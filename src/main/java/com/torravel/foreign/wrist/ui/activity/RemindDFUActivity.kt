/*
 * Shows a prompt whose message and button label come from the extras that newIntent sets, and
 * reports what the user does through local broadcasts on the "action_wrist_dfu" action. Opening
 * the screen sends type 1. Tapping the button sends type 2 and then asks WristApi for the latest
 * firmware version. When a result arrives, the activity either opens WristUpdateActivity or just
 * finishes. Pressing back sends type 3.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.wrist.bean.WristVersionBean
import com.torravel.foreign.wrist.dfu.WristUpdateActivity
import com.dravanex.runcobo.R

import shared.common.lib.net.api.wrist.WristApi
import app.health.core.domain.data.repository.DeviceRepository
import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper
import shared.hardware.ble.utils.MacUtils

import com.torravel.foreign.base.view.activity.BaseActivity

class RemindDFUActivity : BaseActivity() {

    private val tag = "RemindDFUActivity"

    companion object {
        const val DIALOG_TITLE_STR = "dialog_title_str"
        const val DIALOG_BTN_STR = "dialog_btn_str"

        /**
         * The two extras are read back in initViews under the same keys, so a caller should build
         * the intent here rather than by hand.
         */
        fun newIntent(ctx: Context, msg: String, btnStr: String): Intent {
            return Intent(ctx, RemindDFUActivity::class.java)
                .putExtra(DIALOG_TITLE_STR, msg)
                .putExtra(DIALOG_BTN_STR, btnStr)
        }

    }

    private val wristApi: WristApi by lazy {
        WristApi()
    }

    override fun getLayoutId(): Int {
        return R.layout.remind_dfu_ativity
    }

    override fun initViews() {
        val dialogTitle = intent.getStringExtra(DIALOG_TITLE_STR)
        val btnTitle = intent.getStringExtra(DIALOG_BTN_STR)
        val tv_dialog_title = findViewById<TextView>(R.id.dfu_message)
        val tv_ok = findViewById<TextView>(R.id.dfu_btn)
        // Type 1 is sent each time initViews runs, before the texts are filled in.
        broadcastAction(1)
        tv_dialog_title.text = dialogTitle
        tv_ok.text = btnTitle
        tv_ok.setOnClickListener {
            broadcastAction(2)
            checkWristUpdate()
        }
    }

    /**
     * 检查更新
     */
    private fun checkWristUpdate() {
        // If no model has been stored under this key, "0001" is sent instead.
        val connNetStr = SpHelper.getString("key_wrist_internal_model", "0001")
        wristApi.checkVersion("Yolanda", connNetStr, 1)
            .subscribe(object : BaseSubscriber<WristVersionBean>() {
                override fun onNext(t: WristVersionBean) {
                    super.onNext(t)
                    LogUtils.log(tag, "startOTA:$t")
                    val downUrl = t.wristbandUpgrade.downUrl
                    val address = DeviceRepository().currentWrist?.mac
                    // Both the current wrist's MAC and the download URL must be non-empty to start
                    // an update; in either branch this screen finishes.
                    if (TextUtils.isEmpty(address).not() && TextUtils.isEmpty(downUrl).not()) {
                        val optmac = MacUtils.toDfuMac(address)
                        // The MAC is converted to its DFU form and asserted non-null, and the
                        // version number is passed as a string.
                        startActivity(WristUpdateActivity.buildIntent(this@RemindDFUActivity, t.wristbandUpgrade.version.toString(), optmac!!, "DfuTarg", downUrl, true))
                        finish()
                    } else {
                        finish()
                    }
                }

            })
    }

    /**
     * The type codes are 1 for shown, 2 for button tapped and 3 for back pressed, stored under an
     * extra key equal to the action name.
     */
    private fun broadcastAction(type: Int) {
        val intent = Intent("action_wrist_dfu")
        intent.putExtra("action_wrist_dfu", type)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This broadcast is sent after the default back handling has run.
        broadcastAction(3)
    }
}
