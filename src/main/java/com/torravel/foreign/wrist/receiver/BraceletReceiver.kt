package com.torravel.foreign.wrist.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells the wristband settings screen that a setting changed, so it shows it anew. */
class BraceletReceiver : BroadcastReceiver() {

    var onRefresh: (() -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        onRefresh?.invoke()
    }
}
