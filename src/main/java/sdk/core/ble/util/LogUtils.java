/*
 * Static wrappers over BleLog: info and debug both call BleLog.logDebug with the same tag and
 * message, and bytesToHex returns BleLog's hex text.
 */
package sdk.core.ble.util;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;

/**
 * The BLE services' log, written through BleLog.
 */
public class LogUtils {

    public static void info(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }

    public static String bytesToHex(byte[] bytes) {
        return BleLog.toHexString(bytes);
    }
}
