package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcobo0Oruncoboruncoboo.WifiListAdapter
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import app.client.module.device.wifi.utils.WifiUtils
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

/**
 * The Wi-Fi set-up of a dual-mode scale: the network (the phone's current one, or one picked from
 * the networks the phone sees) and its password, sent to the scale.
 */
class NativeWifiScaleActivity : BaseActivity() {
    var device: TorraVelDeviceModel? = null
    lateinit var wifiNameEt: EditText
    lateinit var passwordEt: EditText
    lateinit var connectBtn: Button

    override fun initViews() {
        device = intent.getParcelableExtra(EXTRA_DEVICE)
        val wifiNames = ArrayList<String>()
        WifiUtils.getWifiManager(this)?.scanResults?.forEach { if (!it.SSID.isNullOrEmpty() && !wifiNames.contains(it.SSID)) wifiNames.add(it.SSID) }
        val wifiAdapter = WifiListAdapter(wifiNames)
        verticalLayout {
            backgroundColor = 0xfff2f2f2.toInt()
            val bar = ankoView(BaseActivity.titleBarFactory, getThemeColor()) {
                setTitle(getString(R.string.wifi_setup))
            }
            bar.id = R.id.titleBar
            bar.setThemeColor(getThemeColor())
            bar.layoutParams.height = bar.TITLE_BAR_HEIGHT
            bar.backBtn.setOnClickListener { finish() }
            titleBar = bar

            wifiNameEt = ankoView(::EditText, 0) {
                hint = getString(R.string.wifi_name_hint)
                setText(intent.getStringExtra(EXTRA_WIFI_NAME) ?: WifiUtils.getCurrentSsid(context))
            }
            passwordEt = ankoView(::EditText, 0) {
                hint = getString(R.string.wifi_password_hint)
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            connectBtn = ankoView(::Button, 0) {
                text = getString(R.string.wifi_connect)
                setOnClickListener { onConnectClick() }
            }
            recyclerView {
                layoutManager = LinearLayoutManager(context)
                adapter = wifiAdapter
            }.layoutParams.height = matchParent
            wifiAdapter.listener = object : WifiListAdapter.OnWifiClickListener {
                override fun onWifiClick(wifi: String) {
                    wifiNameEt.setText(wifi)
                }
            }
            setPadding(0, 0, 0, dip(10))
        }
    }

    fun onConnectClick() {
        val wifiName = wifiNameEt.text.toString()
        if (wifiName.isEmpty()) {
            ToastUtils.show(this, getString(R.string.wifi_name_empty))
            return
        }
        // the scale joins 2.4 GHz networks only: a 5 GHz one goes to the choice of its 2.4 GHz name
        if (WifiUtils.isOnFiveGhzBand(this, wifiName)) {
            val bundle = Bundle()
            bundle.putString("wifi_name", wifiName)
            bundle.putParcelable("device", device)
            startActivity(Intent(this, WifiPromptActivity::class.java).putExtra("WIFI_TIPS", bundle))
            return
        }
    }

    companion object {
        const val EXTRA_DEVICE = "device"
        const val EXTRA_WIFI_NAME = "wifi_name"

        fun newIntent(context: Context, device: TorraVelDeviceModel? = null): Intent =
            Intent(context, NativeWifiScaleActivity::class.java).putExtra(EXTRA_DEVICE, device)
    }
}
