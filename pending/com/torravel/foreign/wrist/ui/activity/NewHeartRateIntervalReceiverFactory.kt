package com.torravel.foreign.wrist.ui.activity

import com.torravel.foreign.wrist.receiver.WristReceiver

/**
 * Creates a new [WristReceiver] for the heart rate interval screen.
 */
object NewHeartRateIntervalReceiverFactory : () -> WristReceiver {
    /**
     * Each call builds a new receiver, so separate callers never share one instance.
     */
    override fun invoke(): WristReceiver {
          return WristReceiver()
    }
}
