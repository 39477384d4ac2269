/*
 * Builds its layout in code with Anko and shows what the app-local broadcast bus reports for a
 * temporary weighing. The receiver handles four actions. Connecting and time-out change the state
 * line, the data action sets the state to measured and shows the carried weight, and finish closes
 * the screen. The receiver is registered at the end of initViews, after both text views exist, and
 * unregistered in onDestroy.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.health.scale.module.device.constant.ScaleConstants
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * Temporary use of a scale that has no free user slot: the measurement is taken for no saved
 * user. It shows what the measuring side reports on the temporary-use broadcasts: connecting,
 * the weight, a time-out; the finish broadcast closes it.
 */
class TemporaryActivity : BaseActivity() {
    /**
     * Assigned in initViews before the receiver is registered, so onReceive finds them set.
     */
    lateinit var stateTv: TextView
    lateinit var weightTv: TextView

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ScaleConstants.ACTION_TEMPORARY_USE_CONNECTING -> stateTv.text = getString(R.string.temporary_use_connecting)
                ScaleConstants.ACTION_TEMPORARY_USE_OVER_TIME -> stateTv.text = getString(R.string.temporary_use_over_time)
                ScaleConstants.ACTION_TEMPORARY_USE_DATA -> {
                    stateTv.text = getString(R.string.temporary_use_measured)
                    // The weight travels under an extra keyed by the action name itself. Without
                    // it, 0f is shown as "0.0 kg"; 62.5f shows as "62.5 kg". The unit text is
                    // always kilograms.
                    weightTv.text = intent.getFloatExtra(ScaleConstants.ACTION_TEMPORARY_USE_DATA, 0f).toString() + " kg"
                }
                ScaleConstants.ACTION_TEMPORARY_USE_FINISH -> finish()
            }
        }
    }

    override fun initViews() {
        verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL
            val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                setTitle(getString(R.string.temporary_use))
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(getThemeColor())
            // The height goes on the params the bar received when it was added to the vertical
            // layout.
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            bar.backBtn.setOnClickListener { finish() }
            titleBar = bar
            // Starts on the connecting text so the screen reads sensibly before any broadcast
            // arrives.
            stateTv = textView { text = getString(R.string.temporary_use_connecting); textSize = 16f }
            weightTv = textView { textSize = 40f }
            setPadding(0, 0, 0, dip(20))
        }
        val filter = IntentFilter()
        filter.addAction(ScaleConstants.ACTION_TEMPORARY_USE_CONNECTING)
        filter.addAction(ScaleConstants.ACTION_TEMPORARY_USE_OVER_TIME)
        filter.addAction(ScaleConstants.ACTION_TEMPORARY_USE_DATA)
        filter.addAction(ScaleConstants.ACTION_TEMPORARY_USE_FINISH)
        // Only these four actions, sent within this app, reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    companion object {
        fun getCallIntent(context: Context): Intent = Intent(context, TemporaryActivity::class.java)
    }
}
