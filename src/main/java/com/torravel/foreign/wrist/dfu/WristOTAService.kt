package com.torravel.foreign.wrist.dfu

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

/** Nordic's firmware update service; its notification opens the update screen. */
class WristOTAService : DfuBaseService() {
    override fun getNotificationTarget(): Class<out Activity> = WristUpdateActivity::class.java
}
