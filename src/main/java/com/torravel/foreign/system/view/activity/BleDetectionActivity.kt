/*
 * Runs the self-check as a chain: initData checks the adapter, then the location permission, and
 * only when both pass does it register a local receiver and start a scan under SCAN_ID. The
 * receiver turns a matching device into success and a scan failure into code 3. showResult is the
 * one exit, and its guard lets only the first outcome through. onDestroy unregisters the receiver
 * and stops the scan.
 */
package com.torravel.foreign.system.view.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dravanex.qnble.scanner.ScanResult
import com.dravanex.qnble.scanner.ScannerController
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import core.common.module.measure.permission.PermissionHelper
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils

/**
 * The Bluetooth self-check: Bluetooth must be on (else code 1), the location allowed (code 2),
 * and a scan must find a scale in the scanner's time (code 3); a scale found is success (code 0).
 * The result screen replaces this one.
 */
class BleDetectionActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_ble_detection

    /**
     * Set by the first result, after which later broadcasts are ignored; a device appearing after
     * a scan failure opens no second result screen.
     */
    private var finished = false

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_device_appear" -> {
                    val result = intent.getParcelableExtra<ScanResult>("extra_device_appear")
                    // A null extra or a device BleUtils doesn't accept is ignored, and the scan
                    // keeps waiting.
                    if (result != null && BleUtils.isTargetDevice(result)) showResult(CODE_SUCCESS)
                }
                "action_scan_fail" -> showResult(CODE_NO_SCALE)
            }
        }
    }

    override fun initViews() {
        titleBar?.setTitle(getString(R.string.ble_detection_title))
        findViewById<TextView>(R.id.ble_detection_state_tv).setText(R.string.ble_detection_checking)
    }

    override fun initData() {
        val adapter = BleUtils.getBluetoothAdapter(this)
        when {
            // A phone with no adapter counts as Bluetooth off: code 1.
            adapter == null || !adapter.isEnabled -> showResult(CODE_BLE_OFF)
            // Checked only after Bluetooth, so Bluetooth off together with no permission gives
            // code 1, not 2.
            !PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) -> showResult(CODE_NO_LOCATION)
            else -> {
                val filter = IntentFilter("action_device_appear")
                filter.addAction("action_scan_fail")
                LocalBroadcastManager.getInstance(this).registerReceiver(scanReceiver, filter)
                // The same SCAN_ID lets onDestroy stop this scan.
                ScannerController.startScan(this, SCAN_ID, null)
            }
        }
    }

    private fun showResult(checkCode: Int) {
        // Both the receiver and initData can reach this method; the flag makes the first call the
        // only one.
        if (finished) return
        finished = true
        // Replaces this screen, so back from the result doesn't rerun the check.
        startActivityAndFinish(BleDetectionResultActivity.newIntent(this, checkCode))
    }

    override fun onDestroy() {
        // Runs whichever way the check ended, before the base class is torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(scanReceiver)
        ScannerController.stopScan(this, SCAN_ID)
        super.onDestroy()
    }

    companion object {
        const val SCAN_ID = "ble_detection_scan"
        /**
         * Passed to the result screen as the check code.
         */
        const val CODE_SUCCESS = 0
        const val CODE_BLE_OFF = 1
        const val CODE_NO_LOCATION = 2
        const val CODE_NO_SCALE = 3

        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, BleDetectionActivity::class.java)
    }
}
