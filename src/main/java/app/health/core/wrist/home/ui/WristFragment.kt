/*
 * Shows the current user's latest synced band day as three tappable rows and redraws them on each
 * "broadcast_refresh". The rows are filled once when the view is created and again by the
 * receiver. The receiver is registered in onStart and removed in onStop, so refreshes only reach
 * the rows between those two calls.
 */
package app.health.core.wrist.home.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.widget.TextView
import com.dravanex.runcobo.R
import com.health.app.data.repository.WristDataRepositoryImpl
import com.torravel.foreign.base.ui.fragment.BaseFragment
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.wrist.ui.activity.BraceletActiveActivity
import com.torravel.foreign.wrist.ui.activity.BraceletHeartActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity
import com.torravel.foreign.wrist.ui.activity.BraceletSleepActivity

/**
 * The wristband tab: the latest day the band synced (steps, sleep, heart rate); each row opens
 * its screen; the last row opens the band's settings.
 */
class WristFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_wrist_tab

    /** The views are found once the base has inflated the layout and handed it on. */
    override fun initViews() {
    }

    /** The band's sync ends with "broadcast_refresh": the rows show the day it brought. */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The view is null once it has been destroyed, and the broadcast is then ignored.
            view?.let { show(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver, IntentFilter("broadcast_refresh"))
    }

    override fun onStop() {
        // Unregistering before super.onStop mirrors onStart, so every registration has exactly one
        // matching removal.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver)
        super.onStop()
    }

    override fun onViewCreated(root: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        show(root)
        root.findViewById<TextView>(R.id.wrist_settings_tv).setOnClickListener {
            startActivity(BraceletSettingActivity.newIntent(requireContext()))
        }
    }

    private fun show(root: android.view.View) {
        // The day is read again on each call, so a refresh shows whatever was stored last. When
        // nothing is stored, every row shows 0.
        val day = WristDataRepositoryImpl.getLatestData(UserManager.userId)
        root.findViewById<TextView>(R.id.wrist_steps_tv).apply {
            text = getString(R.string.wrist_tab_steps, day?.steps ?: 0)
            // Each call sets a new listener in place of the old one, so repeated refreshes do not
            // stack listeners.
            setOnClickListener { startActivity(Intent(context, BraceletActiveActivity::class.java)) }
        }
        root.findViewById<TextView>(R.id.wrist_sleep_tv).apply {
            // Sleep is shown as deep plus light minutes, for example 90 + 240 shows 330. A missing
            // part counts as 0.
            text = getString(R.string.wrist_tab_sleep, (day?.deepMinutes ?: 0) + (day?.lightMinutes ?: 0))
            setOnClickListener { startActivity(Intent(context, BraceletSleepActivity::class.java)) }
        }
        root.findViewById<TextView>(R.id.wrist_heart_tv).apply {
            text = getString(R.string.wrist_tab_heart, day?.averageHeartRate ?: 0)
            setOnClickListener { startActivity(Intent(context, BraceletHeartActivity::class.java)) }
        }
    }
}
