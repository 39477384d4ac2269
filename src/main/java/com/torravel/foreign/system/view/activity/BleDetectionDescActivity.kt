package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity

/** What to check when the phone finds no scale (Bluetooth, location, the scale's batteries), and the self-check. */
class BleDetectionDescActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_ble_detection_desc

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.ble_detection_title))
        val startBtn = findViewById<Button>(R.id.ble_detection_start_btn)
        startBtn.setBackgroundColor(getThemeColor())
        startBtn.setOnClickListener { startActivity(BleDetectionActivity.newIntent(this)) }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, BleDetectionDescActivity::class.java)

        /** Opened from the feedback types (type 1): the check comes before the feedback. */
        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = newIntent(context).putExtra("key_detection_type", type)
    }
}
