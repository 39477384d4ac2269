/*
 * Shows a screen that asks the user to turn Bluetooth on and closes itself as soon as the adapter
 * starts powering up. initData registers a broadcast receiver for adapter state changes and makes
 * the button call enable() on the adapter. The result of that call is then seen only through the
 * receiver, which calls finish(). onDestroy unregisters the receiver, and initThemeColor recolours
 * the image and button with applicationThemeColor.
 */
package com.torravel.foreign.measure.view.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.widget.Button
import android.widget.ImageView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.runcobo.R
import kotlin.jvm.JvmStatic
import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils
import app.common.ui.util.drawable.DrawableUtils
import org.jetbrains.anko.imageBitmap

class OpenBleSwitchActivity : BaseActivity() {
    override val resId: Int
        get() = R.layout.activity_open_ble_switch

    // Closes the screen once Bluetooth is turning on or already on
    private val bleStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val cmd = intent.action
            when (cmd) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra yields -1, which matches neither case below, so the screen
                    // stays open.
                    val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                    when (blueState) {
                        BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON -> {
                            finish()
                        }
                    }
                }
            }
        }
    }
    override fun initData() {
        titleBar?.setOnBackListener {
            finish()
        }
        var intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // This registration is paired with the unregisterReceiver call in onDestroy; without that
        // pairing the receiver would outlive the activity.
        registerReceiver(bleStateReceiver, intentFilter)

        val openBleBtn = findViewById<Button>(R.id.openBleBtn)
        openBleBtn.setOnClickListener {
            // If no adapter is returned, the safe call makes the tap do nothing. The Boolean from
            // enable() is ignored because the receiver decides when to close.
            BleUtils.getBluetoothAdapter(getContext())?.enable()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bleStateReceiver)
    }

    override fun initThemeColor() {
        val bleImageView = findViewById<ImageView>(R.id.BleImageview)
        // The decoded drawable and the theme colour go to ImageUtils, and the bitmap it returns is
        // shown in the image view.
        bleImageView.imageBitmap = ImageUtils.replaceColorPixExceptWhite(BitmapFactory.decodeResource(resources, R.drawable.img_ble_bg), applicationThemeColor)

        val openBleBtn = findViewById<Button>(R.id.openBleBtn)
        openBleBtn.background = DrawableUtils.createButtonBackground(applicationThemeColor)
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, OpenBleSwitchActivity::class.java)
        }
    }
}
