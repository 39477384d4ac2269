/*
 * Holds static switches and pluggable sinks for debug logging of BLE and fitness-sync messages.
 * The message-building methods join their varargs into one space-separated string. When debugMode
 * is on, they write it to logcat. The BLE and fit methods also forward it to the registered
 * BleLogger. init overwrites debugMode from the manifest meta-data and bleDebug from the value
 * stored by SpHelper. The logBle, logGoogleFit and logFitbit methods dereference their logger
 * without a null check, so a logger is set before those methods run with their flag on.
 */
package app.scale.sdk.ble.common.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import app.library.base.domain.util.sp.SpHelper;

public class BleDebug {

  public static final String KEY_BLE_DEBUG_ENABLE = "key_ble_debug_enable";

  /**
   * Gates e, d and every logcat write in this class. It starts true and stays true until init
   * replaces it.
   */
  public static boolean debugMode = true;
  /**
   * Persisted under KEY_BLE_DEBUG_ENABLE. It lets logBle reach bleLogger even when debugMode is
   * off.
   */
  public static boolean bleDebug = false;
  /**
   * Gates both logGoogleFit and logFitbit. googleFitDebug below is read only by setGoogleFitDebug.
   */
  public static boolean fitDebug = true;
  public static boolean googleFitDebug = true;

  public static void setBleLogger(BleLogger bleLogger) {
    BleDebug.bleLogger = bleLogger;
  }

  public static BleLogger bleLogger;

  public static void setFitbitLogger(BleLogger fitbitLogger) {
    BleDebug.fitbitLogger = fitbitLogger;
  }

  public static BleLogger fitbitLogger;

  public static void setGoogleFitLogger(BleLogger googleFitLogger) {
    BleDebug.googleFitLogger = googleFitLogger;
  }

  public static BleLogger googleFitLogger;

  public static void e(String tag, Object... objects) {
    if (!debugMode) {
      return;
    }
    // The last argument is taken as a throwable only when there are at least two arguments. For
    // example, e("T", "msg", ex) logs "msg " with ex's stack trace. A lone Throwable argument is
    // joined as plain text instead.
    if (objects.length < 2 || !(objects[objects.length - 1] instanceof Throwable)) {
      Log.e(tag, join(objects));
    } else {
      Throwable tr = (Throwable) objects[objects.length - 1];
      Object[] strs = new Object[objects.length - 1];
      System.arraycopy(objects, 0, strs, 0, objects.length - 1);
      Log.e(tag, join(strs), tr);
    }
  }

  public static void d(String tag, Object... objects) {
    if (!debugMode) {
      return;
    }
    Log.d(tag, join(objects));
  }

  public static void logBle(Object... objects) {
    if (debugMode || bleDebug) {
      String msg = join(objects);

      if (debugMode) {
        Log.i("scale-ble", msg);
      }
      // Forwarded whenever debugMode or bleDebug is set, even when nothing was written to logcat.
      bleLogger.log(msg);
    }
  }

  public static void logGoogleFit(Object... objects) {
    if (fitDebug) {
      String msg = join(objects);
      if (debugMode) {
        Log.i("GOOGLE_FIT_DEBUG", msg);
      }
      googleFitLogger.log(msg);
    }
  }

  public static void logFitbit(Object... objects) {
    if (fitDebug) {
      String msg = join(objects);
      if (debugMode) {
        Log.i("FITBIT_DEBUG", msg);
      }
      fitbitLogger.log(msg);
    }
  }

  /**
   * Appends each element followed by one space, so the result always ends in a space unless the
   * array is empty. A null element is written as "null".
   */
  public static String join(Object[] objects) {
    StringBuilder sb = new StringBuilder();
    for (Object object : objects) {
      sb.append(object);
      sb.append(' ');
    }
    return sb.toString();
  }

  public static void v(Object tag, String msg) {
    Log.v(tag.toString(), msg);
  }

  /**
   * If the package lookup fails, or the DEBUG_MODE meta-data key is absent, debugMode ends up
   * false.
   */
  public static void init(Context context) {
    ApplicationInfo appInfo = null;
    try {
      appInfo = context.getPackageManager().getApplicationInfo(
          context.getPackageName(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
    }
    debugMode = appInfo != null && appInfo.metaData != null && appInfo.metaData.getBoolean("DEBUG_MODE");
    bleDebug = SpHelper.getBoolean(KEY_BLE_DEBUG_ENABLE, false, 0L);
  }

  /**
   * The logger is told only when the flag is already on and is set on again. After that, the new
   * value is stored in memory and persisted.
   */
  public static void setBleDebug(boolean ble) {
    if (bleDebug && ble) {
      if (bleLogger != null) {
        bleLogger.onDebugChanged();
      }
    }
    bleDebug = ble;
    SpHelper.put(KEY_BLE_DEBUG_ENABLE, ble, 0L, 0);
  }

  /**
   * Only notifies fitbitLogger when fitDebug and fit are both true. fitDebug itself keeps its
   * current value; setGoogleFitDebug follows the same pattern.
   */
  public static void setFitDebug(boolean fit) {
    if (fitDebug && fit) {
      if (fitbitLogger != null) {
        fitbitLogger.onDebugChanged();
      }
    }
  }

  public static void setGoogleFitDebug(boolean fit) {
    if (googleFitDebug && fit) {
      if (googleFitLogger != null) {
        googleFitLogger.onDebugChanged();
      }
    }
  }
}
