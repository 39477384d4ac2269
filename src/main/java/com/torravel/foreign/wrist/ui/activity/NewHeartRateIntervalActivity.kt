/*
 * Lets the user pick the highest heart rate on a BubbleSeekBar and sends it to the band. The bar
 * starts at the stored value (150 when none is stored), and the text beside it follows the bar.
 * Saving shows the progress dialog and sends command 2013 with the value. The receiver listens on
 * "action_cmd_state". A success for 2013 stores the value, sends the settings refresh broadcast
 * and closes the screen. Any failure dismisses the dialog and shows a toast.
 */
package com.torravel.foreign.wrist.ui.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.SeekBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.library.base.domain.util.sp.SpHelper
import app.module.main.wrist.util.WristCmdHelper
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import com.torravel.foreign.wrist.widget.BubbleSeekBar
import common.support.core.widget.toast.ToastUtils

/**
 * The highest heart rate (100 to 220), from which the heart-rate zones are reckoned. Saving sets
 * it on the band (command 2013); once the band took it, it is stored.
 */
class NewHeartRateIntervalActivity : BaseActivity() {

    private val receiver = NewHeartRateIntervalReceiverFactory()
    private lateinit var seekBar: BubbleSeekBar
    private lateinit var valueTv: TextView

    override val resId: Int
        get() = R.layout.activity_heart_rate_interval

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.heartRateInterval))
        seekBar = findViewById(R.id.heart_rate_seek_bar)
        valueTv = findViewById(R.id.heart_rate_value_tv)
        seekBar.getConfigBuilder()
            .setMin(100f)
            .setMax(220f)
            .setProgress(SpHelper.getInt(KEY_MAX, 150).toFloat())
            .setThumbColors(getThemeColor())
            .applyConfig()
        // The text is set once here, so it shows the starting value before the first drag.
        valueTv.text = seekBar.value.toString()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The text uses the bar's own value rather than the raw progress argument.
                valueTv.text = seekBar.value.toString()
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        receiver.onCMDStateListener = object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCmdSuccess(type: Int, intent: Intent?) {
                // Successes for other commands are ignored. This screen has no timeout, so the
                // dialog stays open until a 2013 success or a failure arrives.
                if (type != 2013) return
                progressDialog.dismiss()
                // The value is stored only after the band confirmed it, so a failed send keeps the
                // previous value.
                SpHelper.put(KEY_MAX, seekBar.value)
                // This is the action BraceletSettingActivity registers for, so that screen redraws
                // its states.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(Intent(BraceletSettingActivity.refreshAction()))
                finish()
            }

            // This reacts to a failure of any command type, not only 2013.
            override fun onCmdFail(cmdreType: Int) {
                progressDialog.dismiss()
                ToastUtils.show(getContext(), R.string.wristbandSetFail)
            }
        }
        // The receiver is registered before the save button can be tapped, so no reply is missed;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("action_cmd_state"))
        findViewById<TextView>(R.id.heart_rate_save_btn).setOnClickListener {
            progressDialog.show()
            WristCmdHelper.sendCmd(this, 2013, seekBar.value)
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        /**
         * The same key is read for the bar's starting position and written on success.
         */
        const val KEY_MAX = "key_define_heart_rate_interval_value"

        fun newIntent(context: Context): Intent = Intent(context, NewHeartRateIntervalActivity::class.java)
    }
}



/**
 * Creates a new [WristCMDStateReceiver] for the heart rate interval screen.
 */
object NewHeartRateIntervalReceiverFactory : () -> WristCMDStateReceiver {
    /**
     * Each call builds a new receiver, so separate callers never share one instance.
     */
    override fun invoke(): WristCMDStateReceiver {
          // Each call builds a separate receiver for one activity instance.
          return WristCMDStateReceiver()
    }
}
