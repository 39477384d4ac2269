package com.torravel.foreign.wrist.ui.activity

import com.torravel.foreign.wrist.receiver.WristReceiver

/**
 * Creates a new [WristReceiver] for the alarm clock screen.
 */
object SetAlarmClockReceiverFactory : () -> WristReceiver {
    /**
     * Returns a new receiver on every call; no instance is cached or reused.
     */
    override fun invoke(): WristReceiver {
          return WristReceiver()
    }
}
