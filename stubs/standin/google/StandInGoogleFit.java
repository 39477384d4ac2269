// Stand-in for the Google Fit service behind the Fitness clients (stubs/com/google/android/gms/
// fitness), which can't be had here. It keeps the data sets the app inserts, per account, and
// answers from them. The store belongs to the running application, so each new app starts empty.
package standin.google;

import android.content.Context;

import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class StandInGoogleFit {

    private static final Map<Context, Map<String, List<DataSet>>> STORES = new WeakHashMap<>();

    private StandInGoogleFit() {
    }

    private static synchronized Map<String, List<DataSet>> store(Context context) {
        return STORES.computeIfAbsent(context.getApplicationContext(), c -> new HashMap<>());
    }

    public static synchronized void insert(Context context, String account, DataSet dataSet) {
        store(context).computeIfAbsent(account, a -> new ArrayList<>()).add(dataSet);
    }

    /** What the app stored for the account, in the order it came. */
    public static synchronized List<DataSet> dataSets(Context context, String account) {
        List<DataSet> sets = store(context).get(account);
        return sets == null ? Collections.emptyList() : new ArrayList<>(sets);
    }

    public static synchronized void clear(Context context, String account) {
        store(context).remove(account);
    }
}
