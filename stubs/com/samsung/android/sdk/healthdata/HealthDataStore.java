// Stand-in for the Samsung Health SDK's connection to Samsung Health
// (com.samsung.android.sdk.healthdata.HealthDataStore), which is not published to any registry. Only
// the members the app calls. Like the SDK, it connects asynchronously and tells its listener on the
// main thread: connected when Samsung Health (standin.samsung.StandInSamsungHealth) is installed,
// else failed with PLATFORM_NOT_INSTALLED.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.samsung.StandInSamsungHealth;

public class HealthDataStore {

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final Context context;
    private final ConnectionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void connectService() {
        handler.post(() -> {
            if (StandInSamsungHealth.isInstalled(context)) {
                connected = true;
                listener.onConnected();
            } else {
                listener.onConnectionFailed(
                        new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED));
            }
        });
    }

    public void disconnectService() {
        if (connected) {
            connected = false;
            handler.post(listener::onDisconnected);
        }
    }

    StandInSamsungHealth health() {
        if (!connected) {
            throw new IllegalStateException("Health data store is not connected");
        }
        return StandInSamsungHealth.of(context);
    }
}
