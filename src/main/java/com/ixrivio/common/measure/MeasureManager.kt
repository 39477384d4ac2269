package com.ixrivio.common.measure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.health.core.domain.data.repository.DeviceRepository
import app.scale.core.presentation.measure.viewmodel.MeasureViewModel
import app.scale.data.model.entity.DeviceBinding
import app.shared.core.data.binding.store.BindingStore
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.ScaleMeasuredBean
import com.ixrivio.common.measure.listener.OnMeasuredListener
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.user.model.UserManager
import sdk.device.scale.constant.ScaleBroadcastActions
import talnevex.core.scale.measure.ble.service.ScaleConnectService

/**
 * Weighs on the bound scale for a screen of its own (the baby weighing): while a listener is set,
 * it keeps the scale connected for the signed-in user and tells the listener each weight, the
 * settling ones and the stable one.
 */
object MeasureManager {
    private var listener: OnMeasuredListener? = null
    private val context: Context get() = BaseApplication.getInstance()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val l = listener ?: return
            when (intent.action) {
                ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT -> {
                    l.onMeasuring(false)
                    l.onWeightChanged(intent.getDoubleExtra(ScaleBroadcastActions.EXTRA_WEIGHT, 0.0).toFloat(), false)
                }
                ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_DATA -> {
                    val bean = intent.getParcelableExtra<ScaleMeasuredBean>(ScaleBroadcastActions.EXTRA_MEASURED_DATA) ?: return
                    l.onMeasuring(true)
                    l.onWeightChanged(bean.scaleData.weight.toFloat(), true)
                    // the home tab is stopped under this screen: the stable weighing is saved for the
                    // user weighed (the baby, current while the baby screens are open) as the tab saves it
                    val user = UserManager.currentUser ?: return
                    l.onDataMeasured(MeasureViewModel().onMeasured(bean.scaleData, user, context).measuredDataModel)
                }
            }
        }
    }

    fun setOnMeasuredListener(listener: OnMeasuredListener?) {
        val wasListening = this.listener != null
        this.listener = listener
        if (listener != null && !wasListening) {
            val filter = IntentFilter(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT)
            filter.addAction(ScaleBroadcastActions.BROADCAST_GET_REAL_TIME_DATA)
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
            connect()
            listener.onStart()
        } else if (listener == null && wasListening) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
            ScaleConnectService.stopConnect(context)
        }
    }

    /** Ends the measurement: the scale is let go; cancel tells the listener it was cancelled. */
    fun exit(cancel: Boolean) {
        ScaleConnectService.stopConnect(context)
        if (cancel) listener?.onCancel()
    }

    private fun connect() {
        val user = UserManager.currentUser ?: return
        val devices = DeviceRepository()
        val account = UserManager.masterUser?.serverId ?: UserManager.userId
        // the current device, unless it is the height meter or the girth tape: then the account's scale,
        // which becomes the current device (the one a weighing is saved under, as the sign-in's sync makes a scale)
        val device = devices.currentDevice?.takeIf(::weighs)
            ?: devices.listDevices(account).firstOrNull(::weighs)?.also { BindingStore.saveBinding(it.mac) } ?: return
        val scale = BleScale()
        scale.setMac(device.mac)
        ScaleConnectService.startConnect(context, scale, MeasureViewModel().bleUser(user))
    }

    /** A bound device that weighs: neither a height meter (device type 3) nor a girth tape (4). */
    private fun weighs(device: DeviceBinding) = device.deviceType != 3 && device.deviceType != 4
}
