/*
 * Forwards log lines and byte hex dumps to BleLog.
 */
package talnevex.core.base.util;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;

/**
 * The height scale service's log, through BleLog.
 */
public class BleLogger {

    public static void d(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }

    public static void d(String msg) {
        BleLog.logDebug(msg);
    }

    /**
     * Logs at debug level, the same as d, so its lines appear among the debug lines.
     */
    public static void i(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }

    public static String byteToString(byte[] bytes) {
        return BleLog.toHexString(bytes);
    }
}
