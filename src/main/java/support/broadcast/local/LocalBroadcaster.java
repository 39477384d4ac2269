/*
 * Hands out androidx's LocalBroadcastManager for a context. The private constructor leaves the
 * static getInstance as its only use.
 */
package support.broadcast.local;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The app's in-process broadcasts (androidx LocalBroadcastManager). */
public final class LocalBroadcaster {
    private LocalBroadcaster() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
