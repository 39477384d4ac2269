/*
 * Shows the wristband's settings menu. Each row opens its own settings screen, and three rows show
 * a state stored in SpHelper. A BraceletReceiver is registered in initViews for the local
 * broadcast refreshAction() and dropped in onDestroy. When that broadcast arrives, the screen
 * reads the stored states again through its handler.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.library.base.domain.util.sp.SpHelper
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.receiver.BraceletReceiver

/**
 * The wristband's settings: alarms, smart reminders, the sedentary reminder, heart-rate
 * detection and more, each with its state; the screens that change one say so on [refreshAction].
 */
class BraceletSettingActivity : BaseActivity() {

    /**
     * Calling the factory builds a fresh BraceletReceiver, so this screen registers and
     * unregisters its own instance.
     */
    private val receiver = BraceletSettingReceiverFactory()
    /**
     * The handler is built with the activity, so its post() runs showStates on that thread's
     * looper.
     */
    private val handler = BraceletSettingMessageHandler()

    override val resId: Int
        get() = R.layout.activity_bracelet_setting

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.wristbandSetting))
        findViewById<TextView>(R.id.setting_alarm).setOnClickListener { startActivity(NewAlarmClockActivity.newIntent(this)) }
        findViewById<TextView>(R.id.setting_reminder).setOnClickListener { startActivity(SmartReminderActivity.newIntent(this)) }
        findViewById<TextView>(R.id.setting_sedentary).setOnClickListener { startActivity(SedentaryActivity.newIntent(this)) }
        findViewById<TextView>(R.id.setting_heart_rate).setOnClickListener { startActivity(HeartRateTestActivity.newIntent(this)) }
        findViewById<TextView>(R.id.setting_more).setOnClickListener { startActivity(SetMoreActivity.newIntent(this)) }
        findViewById<TextView>(R.id.setting_camera).setOnClickListener { startActivity(CameraActivity.newIntent(this)) }
        // The views are updated through the handler's thread rather than straight from the
        // receiver callback.
        receiver.onRefresh = { handler.post { showStates() } }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(refreshAction()))
        // The states are shown once at start; later changes arrive only through the broadcast.
        showStates()
    }

    /** The stored state of each setting, beside its name. */
    private fun showStates() {
        // Both switches read as off until a value has been stored.
        findViewById<TextView>(R.id.setting_reminder_state).setText(
            if (SpHelper.getBoolean("key_intelligent_reminder", false)) R.string.on else R.string.off)
        findViewById<TextView>(R.id.setting_sedentary_state).setText(
            if (SpHelper.getBoolean("key_wrist_set_sedentary_status", false)) R.string.on else R.string.off)
        // A stored 0, which is also the default when nothing is stored, reads as automatic
        // detection; any other value reads as manual.
        findViewById<TextView>(R.id.setting_heart_rate_state).setText(
            if (SpHelper.getInt("key_heart_rate_detection", 0) == 0) R.string.heartRateAuto else R.string.heartRateManual)
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy, so no refresh reaches a screen that
        // is going away.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, BraceletSettingActivity::class.java)

        /** The local broadcast a settings screen sends once it changed a setting. */
        fun refreshAction(): String = "action_bracelet_setting_refresh"
    }
}



/** Creates a new `BraceletReceiver` instance. */
val BraceletSettingReceiverFactory = { BraceletReceiver() }



/**
 * Messages get the default handling only; the settings screen uses this handler just to post work.
 */
class BraceletSettingMessageHandler : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
