/*
 * Shows the pairing instructions and a next-step button that opens the Wi-Fi set-up. Everything it
 * passes on comes from one bundle in the intent, read when the button is tapped. The bundle's
 * device goes to NativeWifiScaleActivity.newIntent, and its two network names become that screen's
 * pre-filled name and origin name.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import sdk.common.ui.widget.applyThemeColor

/**
 * How to put the Wi-Fi scale in pairing mode, before its Wi-Fi set-up (NativeWifiScaleActivity),
 * for the device and the network name the bundle carries ("device", "match_wifi_name").
 */
class PairTipsActivity : BaseActivity() {
    override fun initViews() {
        // A missing bundle becomes an empty one, so each read below gives null instead of
        // throwing.
        val bundle = intent.getBundleExtra(EXTRA_BUNDLE) ?: Bundle()
        verticalLayout {
            gravity = Gravity.CENTER_HORIZONTAL
            val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                setTitle(getString(R.string.pair_tips_title))
            }
            bar.id = R.id.titleBar
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            bar.backBtn.setOnClickListener { finish() }
            titleBar = bar
            textView {
                text = getString(R.string.pair_tips_text)
                textSize = 16f
                setPadding(dip(30), dip(30), dip(30), dip(30))
            }
            ankoView(::Button, 0) {
                id = R.id.confirm_btn
                text = getString(R.string.next_step)
                applyThemeColor(getThemeColor(), -1)
                setOnClickListener {
                    // A null device here makes the set-up screen fall back to the currently bound
                    // scale.
                    val device = bundle.getParcelable<TorraVelDeviceModel>("device")
                    // A null match name leaves the set-up screen to pre-fill the phone's current
                    // network, and a null origin name makes the origin equal the sent name.
                    startActivityAndFinish(NativeWifiScaleActivity.newIntent(this@PairTipsActivity, device)
                        .putExtra(NativeWifiScaleActivity.EXTRA_WIFI_NAME, bundle.getString("match_wifi_name"))
                        .putExtra(NativeWifiScaleActivity.EXTRA_ORIGIN_WIFI_NAME, bundle.getString("wifi_name")))
                }
            }
        }
    }

    companion object {
        /**
         * Private, so newIntent is the only way to fill it.
         */
        private const val EXTRA_BUNDLE = "pair_tips_bundle"

        fun newIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, PairTipsActivity::class.java).putExtra(EXTRA_BUNDLE, bundle)
    }
}
