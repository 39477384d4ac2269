/*
 * Every level method ends in write. write drops everything while logEnabled is false, otherwise
 * prints to Logcat and, when file logging is on and an app context exists, appends a timestamped
 * line to that day's file. The three flags are plain static fields read on each call. Logging and
 * debug are on and file logging is off until a setter changes them.
 */
package app.core.common.base.util.log;

import android.util.Log;

import com.torravel.foreign.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log calls, written to Logcat under the given tag. Debug lines show only in debug mode;
 * with file logging on, every line shown is also appended to filesDir/logger/log_yyyyMMdd.txt,
 * the folder the log upload packs.
 */
public final class LogUtils {

    private static final String DEFAULT_TAG = "runcobo";

    private static boolean debug = true;
    private static boolean logEnabled = true;
    private static boolean fileLogEnabled = false;

    private LogUtils() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setFileLogEnabled(boolean enabled) {
        fileLogEnabled = enabled;
    }

    /** The parts are logged one after another, as one line. */
    public static void d(String tag, String... msg) {
        // Only d checks this flag, so log, debug and the d overloads are gated; i, info, e, error
        // and warn log regardless.
        if (debug) {
            write(Log.DEBUG, tag, join(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        if (!logEnabled) {
            return;
        }
        // String.valueOf turns a null msg into "null", because Log.println throws on a null
        // message.
        Log.println(priority, tag, String.valueOf(msg));
        if (fileLogEnabled && BaseApplication.appContext != null) {
            Date now = new Date();
            File dir = new File(BaseApplication.appContext.getFilesDir(), "logger");
            // The name comes from the line's own time, so each calendar day gets a new file.
            // Locale.US keeps the digits ASCII.
            File file = new File(dir, "log_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".txt");
            // The folder is made on first use; if it can't be made, the line stays only in Logcat.
            if (dir.isDirectory() || dir.mkdirs()) {
                // The writer opens in append mode and closes after each line, so earlier lines are
                // kept and nothing stays open.
                try (FileWriter out = new FileWriter(file, true)) {
                    out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + ": " + msg + "\n");
                } catch (IOException ignored) {
                    // a line that can't be kept on file is still in Logcat
                }
            }
        }
    }

    private static String join(String[] parts) {
        StringBuilder sb = new StringBuilder();
        // Parts are joined with no separator: d(tag, "a", "b") logs "ab", and a null part appears
        // as "null".
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
