/*
 * Edits one band alarm. The time picker and the seven day boxes start from the AlarmClockBean
 * passed as "model", and save() writes them back and sends the alarm to the band as command 2005.
 * A receiver on "action_cmd_state" waits for the band's 2005 success and then returns the model as
 * the result. A 5-second timeout posted on the handler instead closes the dialog with a failure
 * toast.
 */
package com.torravel.foreign.wrist.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.widget.CheckBox
import android.widget.TimePicker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.module.main.wrist.util.WristCmdHelper
import com.dravanex.runcobo.R
import com.dravanex.wrist.model.WristAlarm
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.bean.AlarmClockBean
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import common.support.core.widget.toast.ToastUtils

/**
 * Edits an alarm: its time and repeat days. Saving sets it on the band, switched on; once the
 * band took it (command 2005), the alarm goes back to the list as the "model" result.
 */
class SetAlarmClockActivity : BaseActivity() {

    private val handler = SetAlarmClockHandler()
    private val receiver = SetAlarmClockReceiverFactory()
    private lateinit var model: AlarmClockBean
    private lateinit var timePicker: TimePicker
    private val dayIds = intArrayOf(R.id.alarm_day_1, R.id.alarm_day_2, R.id.alarm_day_3, R.id.alarm_day_4,
        R.id.alarm_day_5, R.id.alarm_day_6, R.id.alarm_day_7)

    /**
     * This runs only if no 2005 success arrives within 5 s; the screen stays open so the user can
     * save again.
     */
    private val timeOutAction = Runnable {
        progressDialog.dismiss()
        ToastUtils.show(this, R.string.wristbandSetFail)
    }

    override val resId: Int
        get() = R.layout.activity_set_alarm_clock

    override fun handleIntent(intent: Intent) {
        // Without a "model" extra, the screen edits a new AlarmClockBean with its default values.
        model = intent.getParcelableExtra("model") ?: AlarmClockBean()
    }

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.alarm_clock))
        timePicker = findViewById(R.id.alarm_time_picker)
        timePicker.setIs24HourView(true)
        timePicker.hour = model.hour
        timePicker.minute = model.minute
        // Box i stands for bit i + 1 of the week mask. For example, a week of 11 (binary 1011)
        // checks the first and third boxes.
        dayIds.forEachIndexed { i, id -> findViewById<CheckBox>(id).isChecked = model.week and (1 shl (i + 1)) != 0 }
        receiver.onCMDStateListener = object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCmdSuccess(type: Int, intent: Intent?) {
                // Successes of other commands are ignored; only the answer to 2005 ends the wait.
                if (type != 2005) return
                // The timeout is cancelled first, so it cannot show a failure toast after the
                // result is returned.
                handler.removeCallbacks(timeOutAction)
                progressDialog.dismiss()
                setResult(Activity.RESULT_OK, Intent().putExtra("model", model))
                finish()
            }

            override fun onCmdFail(cmdreType: Int) {
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("action_cmd_state"))
        findViewById<android.view.View>(R.id.alarm_save_btn).setOnClickListener { save() }
    }

    /** Takes the time and days shown and sends the alarm, switched on, to its slot. */
    private fun save() {
        model.hour = timePicker.hour
        model.minute = timePicker.minute
        // The mask starts at 1, so bit 0 is set on every save. With the first and third boxes
        // checked, week becomes 1 or 2 or 8 = 11.
        var week = 1
        dayIds.forEachIndexed { i, id -> if (findViewById<CheckBox>(id).isChecked) week = week or (1 shl (i + 1)) }
        model.week = week
        model.enabled = true
        val alarm = WristAlarm()
        // Band slots count one above the model's id, so id 0 goes to slot 1.
        alarm.index = model.id + 1
        alarm.hour = model.hour
        alarm.minute = model.minute
        alarm.week = model.week
        alarm.isOpen = true
        progressDialog.show()
        handler.postDelayed(timeOutAction, 5000L)
        WristCmdHelper.sendCmd(this, 2005, alarm)
    }

    override fun onDestroy() {
        // Removing the pending timeout keeps it from touching the dialog of a destroyed screen.
        handler.removeCallbacks(timeOutAction)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context, data: AlarmClockBean): Intent =
            Intent(context, SetAlarmClockActivity::class.java).putExtra("model", data)
    }
}



/**
 * Handler of the alarm clock screen; messages get the default handling only.
 */
class  SetAlarmClockHandler : Handler() {



    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}


/**
 * Creates a new [WristCMDStateReceiver] for the alarm clock screen.
 */
object SetAlarmClockReceiverFactory : () -> WristCMDStateReceiver {
    /**
     * Each call builds a new receiver, so the screen registers and unregisters its own instance.
     */
    override fun invoke(): WristCMDStateReceiver {
          return WristCMDStateReceiver()
    }
}
