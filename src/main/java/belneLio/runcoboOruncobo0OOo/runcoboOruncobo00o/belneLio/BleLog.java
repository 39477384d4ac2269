/*
 * Static logging helper: arguments are joined into one space-separated string and sent to Logcat
 * under one tag when debug output is on. logAndDispatch also passes each message to the
 * LogListener held by LogCallbackManager. With no listener set, it appends the message with a
 * timestamp to the file at logFilePath, if file logging is enabled. The flags and the path are
 * static, so a setter affects every later call from any caller.
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio;

import android.os.Environment;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log 工具
 */
public class BleLog {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TAG = "qn-ble-log";
    private static int logLevel = Log.ASSERT;
    private static boolean debugEnabled = false;
    private static boolean fileLogEnabled = false;
    /**
     * Computed once when the class loads; setLogFilePath overrides it and resetLogFilePath
     * restores the same external-storage location.
     */
    static String logFilePath = defaultLogPath();

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setFileLogEnabled(boolean enabled) {
        fileLogEnabled = enabled;
    }

    public static void logVerbose(Object... objects) {
    }

    public static void logDebug(Object... objects) {
        if (!debugEnabled) {
            return;
        }
        Log.d(TAG, joinArgs(objects));
    }

    public static void logError(Object... objects) {
        if (!debugEnabled) {
            return;
        }
        // Only a trailing Throwable that follows at least one message argument is handed to Logcat
        // as the exception. logError("read failed", e) logs "read failed " with e's stack trace,
        // while logError(e) alone logs e's string form as text.
        if (objects.length >= 2 && objects[objects.length - 1] instanceof Throwable) {
            Throwable tr = (Throwable) objects[objects.length - 1];
            Object[] newObjects = new Object[objects.length - 1];
            System.arraycopy(objects, 0, newObjects, 0, newObjects.length);
            Log.e(TAG, joinArgs(newObjects), tr);
        } else {
            Log.e(TAG, joinArgs(objects));
        }
    }

    private static String joinArgs(Object[] args) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Object o : args) {
            // Every argument, the last included, gets a trailing space, and null arguments print
            // as "null"; for ("a", 1) the result is "a 1 ".
            stringBuilder.append(o).append(' ');
        }
        return stringBuilder.toString();
    }

    public static String getLogFilePath() {
        return logFilePath;
    }

    public static void setLogFilePath(String path) {
        logFilePath = path;
    }

    public static void resetLogFilePath() {
        logFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qn_ble_sdk.log";
    }

    /**
     * write log to mobile file.
     */
    public static void writeToFile(String logStr) {
        if (!fileLogEnabled) {
            return;
        }
        // The writer opens in append mode and closes after each line, so every call adds one
        // "yyyy-MM-dd HH:mm:ss:message" line; an IOException is only printed and that message is
        // lost.
        try (FileWriter fileWriter = new FileWriter(logFilePath, true)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
            String time = simpleDateFormat.format(new Date());
            fileWriter.write(time + ":" + logStr + '\n');
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String defaultLogPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/qn_ble_sdk.log";
    }

    /**
     * Logs the message and passes it to the registered listener; without a listener it is written to the file.
     */
    public static void logAndDispatch(Object... objects) {
        String logStr = joinArgs(objects);
        // The debug flag gates only Logcat here; the listener or file step below runs regardless
        // of it.
        if (debugEnabled) {
            Log.e(TAG, logStr);
        }
        LogListener callback = LogCallbackManager.getInstance().getCallback();
        if (callback != null) {
            callback.onLog(logStr);
        } else {
            writeToFile(logStr);
        }
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            hexString.append(String.format("%02X ", b));
        }
        return hexString.toString();
    }
}
