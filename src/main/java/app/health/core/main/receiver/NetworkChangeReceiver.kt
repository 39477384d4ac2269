package app.health.core.main.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.library.base.domain.util.sp.SpHelper

/**
 * On a connectivity change, lets the next network error be shown again once the phone is online.
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isConnected == true) {
            SpHelper.put("key_is_show_wsp_network_error", true)
        }
    }
}
