/*
 * Shows a baby's height while a height meter measures it. initViews attaches the presenter and
 * registers a local receiver for height results. If the account has a height meter, it gives
 * HeightBleServiceManager the meter's MAC and name plus the baby's server id and gender. Each
 * result is shown and passed to the presenter, whose onUploadSuccess broadcasts that baby data
 * changed. onDestroy removes the receiver and closes the BLE manager.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.modules.core.measure.presenter.BabyHeightMeasureResultPresenterImpl
import app.modules.core.measure.ui.view.BabyMeasureResultView
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import com.dravanex.qnheightdecoder.model.HeightUser
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import sdk.bluetooth.height.service.HeightBleServiceManager

/**
 * A baby measured on the account's height meter: the meter is connected for the baby, and each
 * height it sends becomes the baby's growth record (BabyHeightMeasureResultPresenterImpl), the
 * baby screens told once the backend kept it.
 */
class BabyHeightMeasureActivity : BaseActivity(), BabyMeasureResultView {

    lateinit var baby: UserModel
    private val presenter = BabyHeightMeasureResultPresenterImpl()

    /**
     * Broadcasts without a result extra are ignored. A height of 72.46 is shown as 72.5 cm,
     * formatted in the default locale.
     */
    private val heights = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val result = intent.getParcelableExtra<HeightMeasureResult>("com.dravanex.qnheightdecoder.extra_measure_height") ?: return
            findViewById<TextView>(R.id.babyHeightTv).text = String.format("%.1f cm", result.height)
            presenter.onHeightResult(result)
        }
    }

    override val resId: Int
        get() = R.layout.activity_baby_height_measure

    override fun initViews() {
        // Without the extra a blank UserModel is used, and its serverId is what the meter then
        // gets.
        baby = intent.getParcelableExtra(BabyDetailActivity.BABY_USER_MODEL) ?: UserModel()
        titleBar?.setTitle(getString(R.string.baby_measure_height))
        presenter.attachView(this)
        // Registered before the meter is configured and removed again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(heights, IntentFilter("com.dravanex.qnheightdecoder.action_get_measure_height"))
        // the account's devices: the baby is the current user while the baby screens are open
        val account = UserManager.masterUser?.serverId ?: UserManager.userId
        // The master user's server id is preferred, falling back to UserManager.userId. Only the
        // first device of type 3 in the list is used.
        val meter = app.health.core.domain.data.repository.DeviceRepository().listDevices(account)
            .firstOrNull { it.deviceType == DEVICE_TYPE_HEIGHT_METER }
        val state = findViewById<TextView>(R.id.babyHeightStateTv)
        // With no height meter, the screen only shows a hint to add one and no measurement is
        // started.
        if (meter == null) {
            state.setText(R.string.baby_add_device_tips)
        } else {
            state.setText(R.string.baby_height_measuring)
            HeightBleServiceManager.getInstance(this)
                .setHeightUser(HeightUser(meter.mac, meter.scaleName, baby.serverId.toString(), baby.gender))
        }
    }

    /**
     * Other baby screens listening for this action can reload; no extra is attached here.
     */
    override fun onUploadSuccess() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("broadcast_baby_measure_data_update"))
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    override fun showEmpty() {}

    /**
     * The receiver is removed and the BLE manager closed before super.onDestroy.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(heights)
        HeightBleServiceManager.getInstance(this).close()
        super.onDestroy()
    }

    companion object {
        /** The device type of a bound height meter (1 wristband, 2 Wi-Fi scale, 4 girth tape). */
        const val DEVICE_TYPE_HEIGHT_METER = 3

        fun newIntent(context: Context, baby: UserModel): Intent =
            Intent(context, BabyHeightMeasureActivity::class.java).putExtra(BabyDetailActivity.BABY_USER_MODEL, baby)
    }
}
