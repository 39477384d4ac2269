package app.core.common.base.util.log;

import android.util.Log;

/**
 * The app's log calls, all written to Logcat under the given tag.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "runcobo";

    private LogUtils() {
    }

    /** The parts are logged one after another, as one line. */
    public static void d(String tag, String... msg) {
        Log.d(tag, join(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    private static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
