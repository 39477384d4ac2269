// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid). The served library gets its
// token from Google's push service (through FirebaseApp and Play services), which can't be had here.
// This one issues the app instance a token itself, keeps it in the app's preferences as the library
// keeps its own, and tells the app's FirebaseInstanceIdService when it issued a new one.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.torravel.foreign.base.BaseApplication;

import java.util.List;
import java.util.UUID;

public class FirebaseInstanceId {

    static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final String PREFS = "com.google.android.gms.appid";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(BaseApplication.appContext);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The instance's token. The first call issues one and tells the app's token service
     * (the service whose intent filter has com.google.firebase.INSTANCE_ID_EVENT) of it.
     */
    public String getToken() {
        String token = prefs().getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":" + Long.toHexString(System.nanoTime());
            prefs().edit().putString(KEY_TOKEN, token).commit();
            Intent refresh = new Intent(ACTION_TOKEN_REFRESH).setPackage(context.getPackageName());
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(refresh, 0);
            if (!services.isEmpty()) {
                refresh.setClassName(context, services.get(0).serviceInfo.name);
                context.startService(refresh);
            }
        }
        return token;
    }
}
