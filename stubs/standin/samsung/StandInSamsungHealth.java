// Stand-in for the Samsung Health app on the phone, which the SDK stand-in
// (stubs/com/samsung/android/sdk/healthdata) talks to and which can't be had here. It keeps what an
// app is allowed to do (the permissions its user allowed) and the health data the app inserts, per
// data type, and answers reads from them. Samsung Health counts as installed when its package
// (com.sec.android.app.shealth) is. The state belongs to the running application, so each new app
// starts with none.
package standin.samsung;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class StandInSamsungHealth {

    public static final String PACKAGE = "com.sec.android.app.shealth";

    private static final Map<Context, StandInSamsungHealth> APPS = new WeakHashMap<>();

    private final Set<PermissionKey> granted = new HashSet<>();
    private final Map<String, List<HealthData>> data = new HashMap<>();

    private StandInSamsungHealth() {
    }

    public static synchronized StandInSamsungHealth of(Context context) {
        return APPS.computeIfAbsent(context.getApplicationContext(), c -> new StandInSamsungHealth());
    }

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The user allows the keys asked for; answers, per key, whether the app now holds it. */
    public synchronized Map<PermissionKey, Boolean> allow(Set<PermissionKey> keys) {
        granted.addAll(keys);
        return held(keys);
    }

    public synchronized Map<PermissionKey, Boolean> held(Set<PermissionKey> keys) {
        Map<PermissionKey, Boolean> result = new HashMap<>();
        for (PermissionKey key : keys) {
            result.put(key, granted.contains(key));
        }
        return result;
    }

    public synchronized boolean holds(PermissionKey key) {
        return granted.contains(key);
    }

    public synchronized void insert(String dataType, List<HealthData> items) {
        data.computeIfAbsent(dataType, t -> new ArrayList<>()).addAll(items);
    }

    public synchronized List<HealthData> read(String dataType) {
        List<HealthData> items = data.get(dataType);
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
