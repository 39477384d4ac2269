/*
 * Rebuilds the reminder rows from the clocks handed to showClocks, with the row's list index plus
 * one as the key for saving and scheduling. Flipping a switch saves only that key's status and
 * reschedules it, leaving the other reminders as they are. Picking a time saves it switched on,
 * reschedules the key, and calls initData again so the rows can be redrawn.
 */
package com.torravel.foreign.system.view.activity

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.receiver.WeighRemindReceiver
import com.torravel.foreign.system.model.ClockModel
import org.jetbrains.anko.dip
import scale.app.core.settings.presentation.impl.WeighRemindPresenter
import scale.app.core.settings.view.contract.IWeighRemindView

/**
 * The three weighing reminders: each row shows its time, which a tap changes, and a switch that
 * turns it on or off. WeighRemindPresenter keeps them; WeighRemindReceiver reminds at their times.
 */
class WeighRemindActivity : BaseActivity(), IWeighRemindView {

    private val presenter = WeighRemindPresenter()

    override val resId: Int
        get() = R.layout.activity_weigh_remind

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.weigh_remind_title))
        // The view is attached before initData runs, so the presenter already has this view when
        // the data is loaded.
        presenter.attachView(this)
        presenter.initData()
    }

    override fun showClocks(clocks: List<ClockModel>) {
        val list = findViewById<LinearLayout>(R.id.clockListLayout)
        // Clears the rows of any earlier call, so calling showClocks again after a new time is
        // picked doesn't stack a second set of rows.
        list.removeAllViews()
        clocks.forEachIndexed { i, clock ->
            // the presenter's slots count from 1
            val key = i + 1
            val row = LinearLayout(this)
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(dip(16), 0, dip(16), 0)
            val timeTv = TextView(this)
            timeTv.text = clock.time
            timeTv.textSize = 18f
            // The listener keeps this row's key and clock, so the picker starts from the time
            // shown here.
            timeTv.setOnClickListener { pickTime(key, clock) }
            // Width 0 with weight 1 lets the time take all the width the 50dp switch leaves.
            row.addView(timeTv, LinearLayout.LayoutParams(0, dip(56), 1f).also { it.gravity = Gravity.CENTER_VERTICAL })
            timeTv.gravity = Gravity.CENTER_VERTICAL
            val switch = SwitchButton(this, null)
            switch.setThemeColor(getThemeColor())
            switch.isChecked = clock.status
            switch.setChangeListener(object : SwitchButton.OnChangeListener {
                override fun onCheckedChanged(checked: Boolean) {
                    // Each change saves and reschedules just this row's key.
                    presenter.saveClockStatus(key, checked)
                    WeighRemindReceiver.schedule(this@WeighRemindActivity, key)
                }
            })
            row.addView(switch, LinearLayout.LayoutParams(dip(50), dip(30)))
            list.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** A new time turns the reminder on. */
    private fun pickTime(key: Int, clock: ClockModel) {
        // The stored time is read as "HH:mm": "07:30" splits into 7 and 30 as the picker's
        // starting hour and minute.
        val parts = clock.time.split(":")
        // The final true asks for a 24-hour picker; the answer is padded, so hour 7 and minute 5
        // are saved as "07:05".
        TimePickerDialog(this, { _, hour, minute ->
            presenter.saveClock(key, String.format("%02d:%02d", hour, minute), true)
            WeighRemindReceiver.schedule(this, key)
            // Reloads the data so the row can show the new time and the switch turned on.
            presenter.initData()
        }, parts[0].toInt(), parts[1].toInt(), true).show()
    }

    companion object {
        /**
         * Lets Java callers write WeighRemindActivity.newIntent(context) without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, WeighRemindActivity::class.java)
    }
}
