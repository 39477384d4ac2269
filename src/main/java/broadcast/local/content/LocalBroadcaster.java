/*
 * Wraps the process's LocalBroadcastManager. Each getInstance call builds a new wrapper around the
 * same shared manager, and send only forwards to sendBroadcast, which delivers to receivers
 * registered in this process.
 */
package broadcast.local.content;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Sends the app's in-process broadcasts (LocalBroadcastManager).
 */
public class LocalBroadcaster {
    private final LocalBroadcastManager manager;

    private LocalBroadcaster(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcaster getInstance(Context context) {
        return new LocalBroadcaster(context);
    }

    public void sendBroadcast(Intent intent) {
        manager.sendBroadcast(intent);
    }

    public void send(Intent intent) {
        sendBroadcast(intent);
    }
}
