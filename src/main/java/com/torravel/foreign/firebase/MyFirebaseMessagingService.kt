/*
 * Handles incoming FCM messages: any message without a push_type is dropped, and the rest go to
 * PushHelper with the type and push_code. A ble_debug type also stores a debug flag and starts
 * BleDebug. Any other type shows the message's notification payload, if one is present, under the
 * app name.
 */
package com.torravel.foreign.firebase

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dravanex.runcobo.R

import app.core.common.base.util.log.LogUtils
import app.library.base.domain.util.sp.SpHelper as PreferenceStore
import app.scale.sdk.ble.common.log.BleDebug
import lib.common.core.push.handler.PushHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private val TAG = "MyFirebaseMessagingService"
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data != null) {
            LogUtils.d(TAG, "收到推送的内容为: $data")
            val push_type = data["push_type"]
            // A null or empty push_type ends handling before anything is logged as foreground
            // state or dispatched.
            if (push_type.isNullOrEmpty())return
            val message = data["push_code"]

            val isFrontEnd = PushHelper.isAppForeground(this)
            LogUtils.d(TAG,"是否为前台进程:$isFrontEnd")
            PushHelper.handlePush(this, push_type, message)

            // handlePush has already run for every type, so this branch only adds work after it.
            if (push_type == "ble_debug") {
                PreferenceStore.put("key_ble_debug_enable", true, 0L, 0)
                BleDebug.init(this)
            } else {
                val remote = remoteMessage.notification
                // Data-only messages without a notification payload show nothing here; title or
                // body may still be null.
                if (remote != null) {
                    val title = remote.title
                    val body = remote.body
                    LogUtils.d(TAG, "通知标题为: $title  通知内容为:  $body")
                    val text = getString(R.string.app_name)
                    PushHelper.showNotification(this, text, title, body)
                }
            }
        }
    }

}
