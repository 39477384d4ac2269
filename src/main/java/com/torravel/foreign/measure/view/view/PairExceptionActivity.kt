/*
 * Shows a full-screen prompt while Bluetooth is off, with a link to the system Bluetooth settings,
 * and closes itself once Bluetooth turns on. initViews sets up the views first and then registers
 * a receiver for adapter state changes. onDestroy unregisters that receiver. An intent extra
 * decides whether the title bar's back button is shown. Every exit path calls finish and then
 * applies the same fade-out transition.
 */
package com.torravel.foreign.measure.view.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.runcobo.R
import org.jetbrains.anko.imageBitmap

class PairExceptionActivity : BaseActivity() {
    private lateinit var tvOpenBleTv: TextView

    private lateinit var bleIv: ImageView

    companion object {
        const val FLAG_SHOW_BACK = "flag_show_back"

        /**
         * Building the intent here keeps the extra key in step with what initView reads; the
         * default of false hides the back button.
         */
        fun newIntent(context: Context, isShowBackIv: Boolean = false): Intent {
            return Intent(context, PairExceptionActivity::class.java).putExtra(FLAG_SHOW_BACK, isShowBackIv)
        }
    }

    fun initView() {
        // Stretches the window to match its parent in both directions, so the prompt covers the
        // whole screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val isShowBackIv = intent.getBooleanExtra(FLAG_SHOW_BACK, false)
        // When titleBar is null, neither branch runs and the back button is left as the layout
        // defines it.
        titleBar?.let {
            if (isShowBackIv) {
                it.backBtn.apply {
                    setImageResource(R.drawable.icon_back_x)
                    setOnClickListener {
                        finish()
                        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                    }
                }
            } else
                it.backBtn.visibility = View.GONE
        }
        tvOpenBleTv = findViewById<TextView>(R.id.tv_open_ble).apply {
            setTextColor(applicationThemeColor)
            setOnClickListener {
                // Opens the system Bluetooth settings; once the user switches Bluetooth on there,
                // the receiver below closes this screen.
                launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            }
        }

        bleIv = findViewById<ImageView>(R.id.ble_iv)
                .apply {
                    // Decodes the drawable into a bitmap so it can be recolored with the theme
                    // color before it is shown.
                    val bm = BitmapFactory.decodeResource(resources, R.drawable.icon_bluetooth_big)
                    imageBitmap = ImageUtils.replaceColorPixExceptWhite(bm, applicationThemeColor)
                }
    }

    override fun initViews() {
        initView()
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // activity's lifetime.
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(mBluetoothReceiver, intentFilter)
    }

    override val resId: Int
        get() = R.layout.layout_ble_unable

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
    }

    // Closes this screen as soon as Bluetooth has been switched on
    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                when (action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // A missing extra yields 0, which is not STATE_ON, so the screen stays
                        // open; turning-on and turning-off states are ignored too.
                        val blueState = getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                        when (blueState) {
                            BluetoothAdapter.STATE_ON -> {
                                finish()
                                overridePendingTransition(R.anim.anim_default_none, R.anim.alpha_out)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in initViews.
        unregisterReceiver(mBluetoothReceiver)
    }
}
