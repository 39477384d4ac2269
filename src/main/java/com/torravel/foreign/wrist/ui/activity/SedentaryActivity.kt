/*
 * Edits the sedentary reminder and sends it to the band. initViews parses the stored string, or
 * falls back to WristBandSedentary.defaultValue(), and fills the switch, the two 24-hour pickers,
 * the seven day boxes and the interval group. It also registers for "action_cmd_state". save
 * builds a new WristBandSedentary from the views, copies it into a WristSedentary, shows the
 * dialog, arms a 5-second timeout and sends command 2004. A 2004 success cancels the timeout,
 * stores the setting through setting.save() and finishes. A failure is reported only by the
 * timeout, and onDestroy also cancels the timeout.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.ui.support.util.DensityUtils
import app.library.base.domain.util.sp.SpHelper
import app.module.main.wrist.util.WristCmdHelper
import com.dravanex.runcobo.R
import com.dravanex.wrist.model.WristSedentary
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.WristBandSedentary
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import common.support.core.widget.toast.ToastUtils

/**
 * The sedentary reminder: on or off, how often, between which hours and on which days. Saving
 * sets it on the band (command 2004); once the band took it, it is stored.
 */
class SedentaryActivity : BaseActivity() {

    /**
     * The handler is created on the main thread with the activity, so the timeout runs there and
     * can touch the dialog.
     */
    private val handler = SedentaryHandler()
    private val receiver = WristReceiverFactory()
    private lateinit var setting: WristBandSedentary
    private lateinit var switchBtn: SwitchButton
    private lateinit var startPicker: TimePicker
    private lateinit var endPicker: TimePicker
    private lateinit var saveBtn: TextView
    /**
     * Position i in repeatTime, and in the string built by save, belongs to dayIds[i].
     */
    private val dayIds = intArrayOf(R.id.sedentary_day_0, R.id.sedentary_day_1, R.id.sedentary_day_2,
        R.id.sedentary_day_3, R.id.sedentary_day_4, R.id.sedentary_day_5, R.id.sedentary_day_6)
    /**
     * Only these four intervals can be chosen. A stored interval outside them leaves no button
     * checked, and save then keeps the stored interval.
     */
    private val intervals = mapOf(R.id.sedentary_interval_30 to 30, R.id.sedentary_interval_40 to 40,
        R.id.sedentary_interval_60 to 60, R.id.sedentary_interval_90 to 90)

    /**
     * This runs only if no 2004 success cancels it within 5000 ms.
     */
    private val timeOutAction = Runnable {
        progressDialog.dismiss()
        ToastUtils.show(this, R.string.wristbandSetFail)
    }

    override val resId: Int
        get() = R.layout.activity_sedentary

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.sedentaryReminder))
        // parse returns null for an empty or malformed string, and the default setting is used
        // instead.
        setting = parse(SpHelper.getString("key_wrist_band_set_sedentary", "")) ?: WristBandSedentary.defaultValue()
        switchBtn = findViewById(R.id.sedentary_switch)
        startPicker = findViewById(R.id.sedentary_start_picker)
        endPicker = findViewById(R.id.sedentary_end_picker)
        saveBtn = findViewById(R.id.sedentary_save_btn)
        switchBtn.setThemeColor(getThemeColor())
        switchBtn.isChecked = setting.status
        startPicker.setIs24HourView(true)
        endPicker.setIs24HourView(true)
        startPicker.hour = setting.startHour
        startPicker.minute = setting.startMinute
        endPicker.hour = setting.endHour
        endPicker.minute = setting.endMinute
        val days = setting.repeatTime.split(",")
        // A box is checked only for an entry of exactly "1". For "1,1,1,1,1,0,0" the first five
        // are checked, and entries missing at the end leave their boxes unchecked.
        dayIds.forEachIndexed { i, id -> findViewById<CheckBox>(id).isChecked = days.getOrNull(i) == "1" }
        intervals.entries.firstOrNull { it.value == setting.timeSpace }?.let { findViewById<RadioGroup>(R.id.sedentary_interval_group).check(it.key) }
        showSaveEnabled(setting.status)
        switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) = showSaveEnabled(isChecked)

            override fun onPositionChanged(position: Int, isChecking: Boolean) {}
        })
        receiver.onCMDStateListener = object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCmdSuccess(type: Int, intent: Intent?) {
                // Successes for other commands leave the dialog and the timeout running.
                if (type != 2004) return
                handler.removeCallbacks(timeOutAction)
                progressDialog.dismiss()
                setting.save()
                finish()
            }

            // Failures are not handled here, so the timeout is what reports one.
            override fun onCmdFail(cmdreType: Int) {
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("action_cmd_state"))
        saveBtn.setOnClickListener { save() }
    }

    /** The save button is light while the reminder is on, grey while it is off. */
    private fun showSaveEnabled(on: Boolean) {
        // Only the background changes; the button stays clickable while the reminder is off.
        saveBtn.background = if (on) LightRoundedBackground() else GrayRoundedBackground()
    }

    private fun save() {
        val group = findViewById<RadioGroup>(R.id.sedentary_interval_group)
        // When no button is checked, checkedRadioButtonId is -1, the lookup gives null, and the
        // previous interval is kept.
        setting = WristBandSedentary(switchBtn.isChecked, intervals[group.checkedRadioButtonId] ?: setting.timeSpace,
            startPicker.hour, startPicker.minute, endPicker.hour, endPicker.minute,
            dayIds.joinToString(",") { if (findViewById<CheckBox>(it).isChecked) "1" else "0" })
        val sedentary = WristSedentary()
        sedentary.isEnabled = setting.status
        sedentary.interval = setting.timeSpace
        sedentary.startHour = setting.startHour
        sedentary.startMinute = setting.startMinute
        sedentary.endHour = setting.endHour
        sedentary.endMinute = setting.endMinute
        // Only the low eight bits are kept, so 0x17F becomes 0x7F and a negative value such as -1
        // becomes 255.
        sedentary.repeat = setting.repeatBits().toInt() and 0xFF
        progressDialog.show()
        // The timeout is armed before the command is sent, so a reply that comes after sendCmd
        // always finds it to cancel.
        handler.postDelayed(timeOutAction, 5000L)
        WristCmdHelper.sendCmd(this, 2004, sedentary)
    }

    override fun onDestroy() {
        // Cancelling here keeps a pending timeout from touching the dialog of a destroyed
        // activity.
        handler.removeCallbacks(timeOutAction)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SedentaryActivity::class.java)

        /** The setting stored by [WristBandSedentary.save], or null for anything else. */
        fun parse(value: String): WristBandSedentary? {
            // The parts are the status, the interval, the start hour and minute, the end hour and
            // minute, and the repeat string, in the constructor's order. For example,
            // "true;60;9;0;18;0;1,1,1,1,1,0,0" gives an hourly reminder from 9:00 to 18:00.
            val parts = value.split(";")
            // Any count of parts other than seven, the empty string included, yields null.
            if (parts.size != 7) return null
            // The return inside map leaves parse itself, so one non-numeric part makes the whole
            // result null.
            val numbers = parts.subList(1, 6).map { it.toIntOrNull() ?: return null }
            // toBoolean is true only for "true" in any letter case; any other text switches the
            // reminder off.
            return WristBandSedentary(parts[0].toBoolean(), numbers[0], numbers[1], numbers[2], numbers[3], numbers[4], parts[6])
        }
    }
}



/**
 * Binds to the creating thread's Looper, and messages get only the default handling.
 */
class SedentaryHandler internal constructor() : Handler() {
    /**
     * Messages get only the default handling; the handler is used just to post and cancel the
     * timeout.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}



/**
 * Creates the receiver used by the sedentary settings screen.
 */
internal object WristReceiverFactory : () -> WristCMDStateReceiver {
    /**
     * Each call returns a new receiver, so callers never share an instance.
     */
    override fun invoke(): WristCMDStateReceiver {
        // Each call builds a separate receiver for one activity instance.
        val receiver = WristCMDStateReceiver()
        return receiver
    }
}




/**
 * Supplies a gray rounded background for the sedentary settings screen.
 */
internal object GrayRoundedBackground : () -> GradientDrawable {
    /**
     * The 40dp corner radius is converted to pixels, so the rounding scales with screen density.
     */
    override fun invoke(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor("#DCDCDC"))
        // DensityUtils converts 40dp to pixels, so this radius grows with screen density.
        gradientDrawable.cornerRadius = DensityUtils.dpToPx(40f).toFloat()
        return gradientDrawable
    }
}



/**
 * Supplies a light rounded background for the sedentary settings screen.
 */
internal object LightRoundedBackground : () -> GradientDrawable {
    /**
     * Each call builds a new drawable, so each switch change gets a background of its own.
     */
    override fun invoke(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        // This light grey marks the reminder as on, against the darker #DCDCDC used while it is
        // off.
        gradientDrawable.setColor(Color.parseColor("#f4f4f4"))
        // Radius 18 is raw pixels, not dp, so it looks smaller on denser screens.
        gradientDrawable.cornerRadius = 18f
        return gradientDrawable
    }
}
