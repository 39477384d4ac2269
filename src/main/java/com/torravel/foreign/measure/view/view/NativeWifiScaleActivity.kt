/*
 * Sends a Wi-Fi name and password to the connected scale, then records and acts on the scale's
 * answer. A connect tap checks the name, sends a 5 GHz name to WifiPromptActivity, and otherwise
 * registers a local receiver before ScaleConnectService starts the configuration. The receiver
 * turns connection states into onWifiResult. That method unregisters the receiver, uploads the
 * match result and, on success, asks WiFiDevicePresenter to load the device by MAC. The
 * presenter's found or bound callback stores the Wi-Fi name on the local device record, then opens
 * the main screen's first tab.
 */
package com.torravel.foreign.measure.view.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.health.core.domain.data.repository.DeviceRepository
import app.lib.ble.profile.service.BleProfileConstants
import app.scale.core.device.wifi.WifiMatchRepository
import app.scale.core.wifi.presenter.WiFiDevicePresenter
import app.scale.core.wifi.view.IWiFiDeviceView
import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.measure.widget.dialog.DoubleScaleNetErrorDialog
import com.torravel.foreign.user.model.UserManager
import talnevex.core.scale.measure.ble.service.ScaleConnectService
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
 * the networks the phone sees) and its password, sent to the connected scale. The scale's answer
 * (joined and reached its server, or failed) is uploaded as the match result; once joined, the
 * scale is bound as the backend knows it (WiFiDevicePresenter), a failure offers the retry.
 */
class NativeWifiScaleActivity : BaseActivity(), IWiFiDeviceView {
    /**
     * Null when the screen is opened without a device; scale() then builds one from the currently
     * bound device.
     */
    var device: TorraVelDeviceModel? = null
    lateinit var wifiNameEt: EditText
    lateinit var passwordEt: EditText
    lateinit var connectBtn: Button
    private val presenter = WiFiDevicePresenter()
    /**
     * The name last sent to the scale; onWifiResult and onBindSuccess read it after the set-up.
     */
    private var wifiName = ""

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // States 24, 21 and 25 each end the attempt; any other state is ignored and the
            // receiver stays registered.
            when (intent.getIntExtra(BleProfileConstants.EXTRA_CONNECTION_STATE, -1)) {
                24 -> onWifiResult(true)
                21, 25 -> onWifiResult(false)
            }
        }
    }

    override fun initViews() {
        // Attached first so the presenter's callbacks can reach this view.
        presenter.attachView(this)
        device = intent.getParcelableExtra(EXTRA_DEVICE)
        val wifiNames = ArrayList<String>()
        // Names are deduplicated and empty or null ones are skipped, so two access points both
        // named "Home" give one row; with no WifiManager, the list stays empty.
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
                // A name passed in the intent, for example by PairTipsActivity, takes precedence
                // over the phone's current network.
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
            // A tap on a row only fills the name field; sending still waits for the connect
            // button.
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
        // An empty name shows a toast and returns before anything is sent or registered.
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
            // Returning here means no receiver is registered for this attempt.
            return
        }
        // Stored before the set-up starts, so the result handler reports the name that was
        // actually sent.
        this.wifiName = wifiName
        // the scale's answer is heard while this set-up runs
        LocalBroadcastManager.getInstance(this).registerReceiver(stateReceiver, IntentFilter(BleProfileConstants.BROADCAST_CONNECTION_STATE))
        // If the set-up cannot start, the failure path runs at once: it unregisters the receiver,
        // uploads a failed match and shows the retry dialog.
        if (!ScaleConnectService.startWifiConfig(this, wifiName, passwordEt.text.toString(), 0, 0)) onWifiResult(false)
    }

    /** The scale set up, the bound one when the screen was opened without one. */
    private fun scale(): TorraVelDeviceModel? = device ?: DeviceRepository().currentDevice?.let { binding ->
        TorraVelDeviceModel().also { it.mac = binding.mac; it.scaleType = binding.scaleType }
    }

    private fun onWifiResult(joined: Boolean) {
        // Unregistered first, so each attempt is handled only once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver)
        // With neither a passed nor a bound device, nothing is uploaded and no dialog is shown.
        val scale = scale() ?: return
        // With no origin extra, the origin equals the sent name, so the match type is 0; for
        // example, origin "Home-5G" with sent name "Home" gives type 1.
        val originWifiName = intent.getStringExtra(EXTRA_ORIGIN_WIFI_NAME) ?: wifiName
        // match type 1: the network was picked in place of the 5 GHz one the phone was on
        WifiMatchRepository.saveMatchResult(scale.mac, if (originWifiName != wifiName) 1 else 0, if (joined) 1 else 0, wifiName,
            originWifiName, scale.hwSoftwareVersion ?: 0, scale.scaleType ?: 0).subscribe(BaseSubscriber<JsonObject>())
        // On success, the presenter looks the scale up by MAC and answers through onDeviceFound or
        // onBindSuccess below.
        if (joined) presenter.loadDeviceByMac(scale.mac) else DoubleScaleNetErrorDialog(this, getThemeColor(), scale).show()
    }

    /**
     * A found device counts as a successful bind; the model passed in is not read.
     */
    override fun onDeviceFound(wifiDeviceModel: TorraVelDeviceModel) = onBindSuccess()

    override fun onBindSuccess() {
        val repository = DeviceRepository()
        // If no local record matches the scale's MAC for this user, nothing is saved, but the
        // screen still moves on to the main screen.
        scale()?.let { repository.findDevice(it.mac, UserManager.userId) }?.let {
            it.wifiName = wifiName
            repository.saveOrUpdateDevice(it, UserManager.userId)
        }
        // CLEAR_TOP together with finish() sends the user back to the main screen's first tab.
        startActivity(MainActivity.createTabIntent(this, 0).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onBindFailed() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    override fun showToast(msg: String) = super.showToast(msg)

    override fun onDestroy() {
        // Also unregisters on destroy, so a set-up that is still running cannot deliver to a
        // destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_DEVICE = "device"
        const val EXTRA_WIFI_NAME = "wifi_name"
        const val EXTRA_ORIGIN_WIFI_NAME = "origin_wifi_name"

        /**
         * device may be null; the screen then sets up the currently bound scale.
         */
        fun newIntent(context: Context, device: TorraVelDeviceModel? = null): Intent =
            Intent(context, NativeWifiScaleActivity::class.java).putExtra(EXTRA_DEVICE, device)
    }
}
