package com.ixrivio.common.measure

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.health.core.domain.data.repository.DeviceRepository
import app.scale.core.presentation.measure.viewmodel.MeasureViewModel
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
        val device = DeviceRepository().currentDevice ?: return
        val scale = BleScale()
        scale.setMac(device.mac)
        ScaleConnectService.startConnect(context, scale, MeasureViewModel().bleUser(user))
    }
}
