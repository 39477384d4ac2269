package com.torravel.foreign.wrist.ui.activity

import com.torravel.foreign.wrist.receiver.WristReceiver

/**
 * Creates the receiver used by the sedentary settings screen.
 */
internal object WristReceiverFactory : () -> WristReceiver {
    /**
     * Each call returns a new receiver, so callers never share an instance.
     */
    override fun invoke(): WristReceiver {
        val receiver = WristReceiver()
        return receiver
    }
}
