package com.torravel.foreign.wrist.ui.activity

import android.os.Handler
import android.os.Message

/**
 * Binds to the creating thread's Looper, so create it on such a thread.
 */
class BraceletSettingMessageHandler : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
