/*
 * Checks the app-wide context's ConnectivityManager for an active network that reports itself
 * connected.
 */
package app.library.base.domain.network.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torravel.foreign.base.BaseApplication;

/**
 * Whether the phone has a network connection now.
 */
public class NetworkState {

    /**
     * Returns false if the ConnectivityManager is missing, if there is no active network, or if
     * the network is still connecting.
     */
    public boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
