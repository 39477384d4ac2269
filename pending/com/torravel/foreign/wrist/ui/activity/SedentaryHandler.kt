package com.torravel.foreign.wrist.ui.activity

import android.os.Handler
import android.os.Message

/**
 * Binds to the creating thread's Looper, and messages get only the default handling.
 */
class SedentaryHandler internal constructor() : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
