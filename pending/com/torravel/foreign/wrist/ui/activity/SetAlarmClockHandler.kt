package com.torravel.foreign.wrist.ui.activity

import android.os.Handler
import android.os.Message

/**
 * Handler of the alarm clock screen; messages get the default handling only.
 */
class  SetAlarmClockHandler : Handler() {



    /**
     * Handler() binds to the constructing thread's Looper, so create this on a thread that has
     * one.
     */
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
