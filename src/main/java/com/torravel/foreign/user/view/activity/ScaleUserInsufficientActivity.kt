/*
 * Shows a screen saying a scale has too few user slots, and offers two ways on: manage the scale's
 * users or measure temporarily. Callers build the launch intent with getCallIntent, which packs
 * the user count and scanned device. initViews reads these back into fields, registers a local
 * finish receiver and wires both buttons. onDestroy sends an empty temporary-use broadcast and
 * unregisters the receiver.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.ui.util.drawable.DrawableUtils
import com.torravel.foreign.base.util.ErrorUtil
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.view.view.TemporaryActivity
import com.torravel.foreign.system.model.ble.ScanDevice
import com.dravanex.runcobo.R

/**
 * @describe 用户保存不足界面
 */
class ScaleUserInsufficientActivity : BaseActivity() {
    companion object {
        private const val EXTRA_SCALE_USER_NUMBER: String = "extra_scale_user_number"

        /**
         * The extras written here use the same keys that initViews reads back.
         */
        fun getCallIntent(
            context: Context,
            scaleUserNumber: Int,
            scanDevice: ScanDevice
        ): Intent {
            val intent = Intent(context, ScaleUserInsufficientActivity::class.java)
            intent.putExtra(
                EXTRA_SCALE_USER_NUMBER,
                scaleUserNumber
            )
            intent.putExtra(EXTRA_SCAN_DEVICE, scanDevice)
            return intent
        }

        private const val EXTRA_SCAN_DEVICE: String = "extra_scan_device"

        /**
         * Used when the intent carries no count: an intent without the count extra leaves
         * scaleUserNumber at 8.
         */
        const val DEFALUT_SCALE_USER_NUMBER: Int = 8
    }

    override val resId: Int
        get() = R.layout.activity_scaleuser_insufficient

    private fun initView() {

        titleBar?.run {
            setBackAction {
                finish()
            }
        }
    }

    /**
     * Lets another component close this screen through a local broadcast; any other action is
     * ignored.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                when (action) {
                    "broadcast_scale_user_insufficient_finish_action" -> finish()
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        val intentFilter = IntentFilter().apply {
            addAction("broadcast_scale_user_insufficient_finish_action")
        }
        // This registration is paired with the unregister call in onDestroy, so the receiver does
        // not outlive the activity.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(finishReceiver, intentFilter)
        intent?.run {
            scaleUserNumber =
                intent.getIntExtra(EXTRA_SCALE_USER_NUMBER, DEFALUT_SCALE_USER_NUMBER)
            scanDevice =
                intent.getParcelableExtra(EXTRA_SCAN_DEVICE)
            // Falls back to an empty string when the device extra is absent, so
            // ManageScaleUserActivity never receives a null mac.
            mac = scanDevice?.getMac() ?: ""
        }
        initView()

        val manager_button =
            R.id.scaleManageBtn
        findViewById<Button>(manager_button).setOnClickListener {
            launchActivity(ManageScaleUserActivity.getCallIntent(this, scaleUserNumber, mac))
        }
        // The click listener is attached before this check, so hiding the button only removes it
        // from view; visibility follows ErrorUtil.canManageScaleUser.
        if (ErrorUtil.canManageScaleUser()) {
            findViewById<Button>(manager_button).run {
                visibility = View.VISIBLE
            }
        } else {
            findViewById<Button>(manager_button).run {
                visibility = View.GONE
            }
        }
        val btnKeepTemporary =
            R.id.keepTemporaryBtn
        findViewById<Button>(btnKeepTemporary).setOnClickListener {

            // Hand the scanned device over for temporary use
            val intent = Intent("broadcast_temporary_use")
            // Listeners for this action find the scanned device under this key; the broadcast from
            // onDestroy uses the same action but has no such extra.
            intent.putExtra("broadcast_temporary_use_data", scanDevice)
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent)
            val temporaryIntent = TemporaryActivity.getCallIntent(this)
            startActivityAndFinish(temporaryIntent)
            // Called after the new screen starts, so it slides in with bottom_enter instead of the
            // default animation.
            overridePendingTransition(R.anim.bottom_enter, R.anim.anim_default_none)
        }

    }

    private var scaleUserNumber = DEFALUT_SCALE_USER_NUMBER
    private var mac = ""
    private var scanDevice: ScanDevice? = null
    override fun onDestroy() {

        // Sent on every destroy, whether or not the temporary button was pressed, so listeners can
        // also get this action without a device extra.
        val intent = Intent("broadcast_temporary_use")
        LocalBroadcastManager.getInstance(getContext())
            .sendBroadcast(intent)

        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(finishReceiver)


        super.onDestroy()
    }

    override fun initThemeColor() {
        super.initThemeColor()
        // The manage button gets a solid theme-color fill with white text, while the
        // keep-temporary button gets a theme-color outline of width 2 with theme-color text.
        findViewById<Button>(R.id.scaleManageBtn)
            .setBackground(DrawableUtils.createSolidDrawable(applicationThemeColor))
        findViewById<Button>(R.id.scaleManageBtn).setTextColor(Color.WHITE)


        findViewById<Button>(R.id.keepTemporaryBtn)
            .setBackground(
                DrawableUtils.createStrokeDrawable(
                    applicationThemeColor,
                    2
                )
            )
        findViewById<Button>(R.id.keepTemporaryBtn).setTextColor(applicationThemeColor)
    }
}
