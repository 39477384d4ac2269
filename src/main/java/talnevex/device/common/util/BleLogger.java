package talnevex.device.common.util;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;

/**
 * The height scale's GATT log, through BleLog.
 */
public class BleLogger {

    public static void log(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }
}
