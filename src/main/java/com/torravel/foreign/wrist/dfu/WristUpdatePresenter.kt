/*
 * Drives a firmware update of a wrist device through the Nordic DFU library and passes its events
 * on to the view. start() registers the progress listener. startUpdate() builds the initiator and
 * launches WristOTAService with the zip file. unregisterListener() removes the listener again. The
 * callbacks share the hasComplete flag: onDfuProcessStarting clears it, the delayed success
 * runnable sets it, and onError reports failure only while it is false.
 */
package com.torravel.foreign.wrist.dfu

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.torravel.foreign.base.BasePresenter

import app.core.common.base.util.log.LogUtils

import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class WristUpdatePresenter(view: WristUpdateView): BasePresenter<WristUpdateView>(view) {
    private val TAG = "WristUpdatePresenter"

    /**
     * Every callback receives the device address but ignores it, so events from any DFU run reach
     * this single view.
     */
    private val listener: DfuProgressListenerAdapter = object : DfuProgressListenerAdapter() {
        override fun onFirmwareValidating(deviceAddress: String) {
        }

        override fun onDfuAborted(deviceAddress: String) {
            view.onUpdateFailed()
        }

        override fun onDeviceDisconnecting(deviceAddress: String) {
            if (hasComplete) {
                view.onUpdateFailed()
            }
        }

        override fun onDeviceConnecting(deviceAddress: String) {
        }

        // Resetting the flag here makes errors in a new run count as failures again, even after an
        // earlier run succeeded.
        override fun onDfuProcessStarting(deviceAddress: String) {
            hasComplete = false
            view.onUpdateStart()
        }

        override fun onError(
                deviceAddress: String,
                error: Int,
                errorType: Int,
                message: String?
        ) {
            LogUtils.error(TAG, "error:$error;message:$message")
            // Once the success runnable has set hasComplete, later errors are only logged and no
            // longer fail the update in the view.
            if (!hasComplete) {
                view.onUpdateFailed()
            }
        }

        override fun onEnablingDfuMode(deviceAddress: String) {
        }

        override fun onProgressChanged(
                deviceAddress: String,
                percent: Int,
                speed: Float,
                avgSpeed: Float,
                currentPart: Int,
                partsTotal: Int
        ) {
            view.updateProgress(percent)
        }

        override fun onDfuCompleted(deviceAddress: String) {
            // The success callback is posted on the main looper 200 ms later, so hasComplete stays
            // false during that gap and an error arriving then still reports failure.
            val handler = Handler(Looper.getMainLooper())
            val runnable = Runnable {
                view.onUpdateSucceeded()
                hasComplete = true
                (view.ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(283)
            }
            handler.postDelayed(runnable, 200)
        }
    }

    override fun start() {
        super.start()
        DfuServiceListenerHelper.registerProgressListener(view.ctx, listener)
    }



    fun startUpdate(mac: String, name: String, filePath: String) {
        // This is true only below Android M (API 23), so packet receipt notifications are turned
        // on only on those versions, with a notification every 12 packets.
        val hasApi23 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        val starter = DfuServiceInitiator(mac)
                .setDeviceName(name)
                .setKeepBond(false)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(hasApi23)
                .setPacketsReceiptNotificationsValue(12)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // The firmware is given by file path, with no URI.
        starter.setZip(null, filePath)
        starter.start(view.ctx, WristOTAService::class.java)
    }

    var hasComplete = false

    /**
     * Pairs with start(), so the listener stops calling the view once the presenter is finished.
     */
    fun unregisterListener() {
        DfuServiceListenerHelper.unregisterProgressListener(view.ctx, listener)

    }
}
