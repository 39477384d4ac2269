/*
 * Passes each message to BleLog: log, info, d and debug all write at debug level, and e alone
 * writes at error level.
 */
package sdk.scale.common.log;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;

/**
 * The scale SDK's log, written through BleLog.
 */
public class Logger {

    public static void log(String msg) {
        BleLog.logDebug(msg);
    }

    public static void d(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }

    public static void info(String msg) {
        BleLog.logDebug(msg);
    }

    public static void e(String tag, String msg) {
        BleLog.logError(tag, msg);
    }
}
