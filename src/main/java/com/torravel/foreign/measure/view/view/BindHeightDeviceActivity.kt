/*
 * Shows the height-device binding instructions, starts a Bluetooth scan through the presenter, and
 * sends the user to screens that switch on Bluetooth or location or grant location permission.
 * initView builds the screen and then calls initBleScan, which sets the scan config, registers a
 * Bluetooth state receiver and starts scanning. The presenter answers through showDialog or
 * showBindSuccess. Both open a result screen, and onActivityResult uses its outcome to decide
 * whether to close. onResume and the receiver share bleOpenFlag: the first state check redirects
 * to a fix-up screen, and later failed checks close this screen instead.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.view.activity.MvpActivity
import app.client.feature.device.presenter.bind.BindHeightDevicePresenter
import app.client.feature.device.presenter.bind.BindHeightDeviceView
import core.common.device.state.BleStateUtils
import com.torravel.foreign.measure.view.activity.OpenBleSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenGpsSwitchActivity
import com.torravel.foreign.measure.view.activity.OpenLocationPermissionActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.qnble.scanner.ScanConfig
import com.dravanex.qnble.scanner.ScanConfigManager
import com.dravanex.runcobo.R

class BindHeightDeviceActivity : MvpActivity<BindHeightDevicePresenter, BindHeightDeviceView>(), BindHeightDeviceView {
    companion object {
        /**
         * Passed to the result screen as the scan type, while the request codes below tell the two
         * launches apart in onActivityResult.
         */
        const val SCAN_TYPE_FIRST = 0
        const val SCAN_TYPE_RESCAN = 1
        const val REQUEST_RESCAN = 12
        const val REQUEST_FIRST_SCAN = 13

        fun newIntent(context: Context)= Intent(context, BindHeightDeviceActivity::class.java)

        fun buildIntent(context: Context) = newIntent(context)
    }

    /**
     * Built lazily on first access, with a fixed scan id set before any scan starts.
     */
    override val presenter: BindHeightDevicePresenter by lazy { BindHeightDevicePresenter(this).apply { scan_id = "bind_height_device_activity_scan" } }

    override fun handleIntent(intent: Intent) {

    }

    /**
     * Stays false until the first onResume has run, and decides whether navigateToNextStep
     * redirects or finishes.
     */
    private var bleOpenFlag = false

    override fun initView() {
        setContentView(R.layout.activity_add_height_device)

        // 标题栏
        titleBar = findViewById(R.id.titleBar)
        titleBar?.let {
            it.setThemeColor(getThemeColor())
            it.titleTv.setTextColor(Color.BLACK)
            it.bottomLineView.visibility = View.VISIBLE
            it.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            it.backBtn.setOnClickListener { finish() }
        }

        // Both step icons are recolored with the theme color.
        findViewById<ImageView>(R.id.imageView).setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_first_icon, getThemeColor()))
        findViewById<ImageView>(R.id.imageView2).setImageBitmap(ImageUtils.replaceColorPix(this, R.drawable.height_second_icon, getThemeColor()))
        findViewById<TextView>(R.id.tv_use_method).text = getString(R.string.height_measurement_bind_step_description)
        // Registers the receiver that onDestroy unregisters, so the two calls must stay paired.
        initBleScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A finished first-bind result screen always closes this one too.
            REQUEST_FIRST_SCAN -> finish()
            // A result carrying "result" = "RE_SCAN" keeps this screen open for another scan; no
            // data or any other value closes it.
            REQUEST_RESCAN -> if (data?.getStringExtra("result") != "RE_SCAN") finish()
        }
    }

    override val ctx: Context
        get() = this

    override fun startActivity(intent: Intent) = super<MvpActivity>.startActivity(intent)

    override fun startActivityAndFinish(intent: Intent) = super<MvpActivity>.startActivityAndFinish(intent)

    fun initBleScan() {
        val config = ScanConfig.builder()
                .build()
        // An empty builder installs a default config in the shared manager before the scan starts.
        ScanConfigManager.getInstance().config = config

        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, intentFilter)
        presenter.startBleScan()
    }

    override fun showDialog() {
        startActivityForResult(ScanHeightDeviceResultActivity.createIntent(ctx,
                SCAN_TYPE_RESCAN), REQUEST_RESCAN)
    }

    override fun showBindSuccess() {
        startActivityForResult(ScanHeightDeviceResultActivity.createIntent(ctx,
                SCAN_TYPE_FIRST), REQUEST_FIRST_SCAN)

    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    // The default of -1 matches no branch, so an intent without a state is
                    // ignored.
                    BluetoothAdapter.ACTION_STATE_CHANGED -> when (it.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            // Cleared briefly so the check redirects instead of finishing, then
                            // set back to true.
                            bleOpenFlag = false
                            navigateToNextStep(bleOpenFlag)
                            bleOpenFlag = true
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Example: on the first resume the flag is false, so a closed adapter opens
        // OpenBleSwitchActivity. If the user comes back without enabling it, the flag is true and
        // this screen finishes.
        navigateToNextStep(bleOpenFlag)
        bleOpenFlag = true
    }

    /**
     * 跳转到判断gps和蓝牙权限界面
     */
    fun navigateToNextStep(finish: Boolean) {
        // Any state other than the four below does nothing, so scanning goes on.
        when (BleStateUtils.checkState(ctx)) {
            // Closed and not-enabled Bluetooth lead to the same switch screen.
            BleStateUtils.STATE_BLE_CLOSED -> if (finish) finish() else startActivity(OpenBleSwitchActivity.newIntent(ctx))
            BleStateUtils.STATE_BLE_NOT_ENABLED -> if (finish) finish() else startActivity(OpenBleSwitchActivity.newIntent(ctx))
            BleStateUtils.STATE_LOCATION_OFF -> if (finish) finish() else startActivity(OpenGpsSwitchActivity.createIntent(ctx))
            BleStateUtils.STATE_NO_LOCATION_PERMISSION -> if (finish) finish() else startActivity(OpenLocationPermissionActivity.createIntent(ctx))
        }
    }

}
