package belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio;

/**
 * The wristband commands' log: tagged lines and hex dumps through BleLog.
 */
public class runcoboOruncobo0OOo_2 {

    public static void runcoboOruncobo0OOo(String tag, String msg) {
        BleLog.logDebug(tag, msg);
    }

    public static void runcoboOruncobo0Oo0(String msg) {
        BleLog.logDebug(msg);
    }

    public static String runcobo0Oruncoboruncoboo(byte[] bytes) {
        return BleLog.toHexString(bytes);
    }
}
