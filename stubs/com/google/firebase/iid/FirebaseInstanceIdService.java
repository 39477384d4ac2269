// Stand-in for Firebase Instance ID's token service (com.google.firebase:firebase-iid): the app's
// subclass is started with com.google.firebase.INSTANCE_ID_EVENT when the instance gets a new token
// (see FirebaseInstanceId), and onTokenRefresh is called.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && FirebaseInstanceId.ACTION_TOKEN_REFRESH.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
