/*
 * Reports numeric check codes by logging each one and broadcasting it inside the app through
 * LocalBroadcastManager. Only receivers registered with that local manager for
 * ACTION_BLE_CHECK_EXCEPTION get it, and the code arrives as an int extra under
 * EXTRA_BLE_CHECK_CODE.
 */
package sdk.ble.core.service.profile;

import android.content.Context;
import android.content.Intent;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BleCheckException {

    public static final String ACTION_BLE_CHECK_EXCEPTION =
            "ACTION_BLE_CHECK_EXCEPTION";

    public static final String EXTRA_BLE_CHECK_CODE =
            "EXTRA_BLE_CHECK_CODE";

    /**
     * sendCheckException does not check its argument against these constants, so any int is logged
     * and broadcast as given.
     */
    public static final int CODE_1200 = 1200;
    public static final int CODE_1201 = 1201;
    public static final int CODE_1202 = 1202;
    public static final int CODE_1203 = 1203;

    public static final int CODE_1210 = 1210;
    public static final int CODE_1211 = 1211;
    public static final int CODE_1212 = 1212;
    public static final int CODE_1213 = 1213;

    public static final int CODE_1220 = 1220;
    public static final int CODE_1221 = 1221;
    public static final int CODE_1222 = 1222;
    public static final int CODE_1223 = 1223;

    public static final int CODE_1230 = 1230;
    public static final int CODE_1231 = 1231;
    public static final int CODE_1232 = 1232;
    public static final int CODE_1233 = 1233;

    public static final int CODE_1240 = 1240;
    public static final int CODE_1242 = 1242;
    public static final int CODE_1243 = 1243;

    /**
     * Logs before broadcasting, so the log entry is written even when no receiver is registered;
     * the broadcast is delivered only inside this process.
     */
    public static void sendCheckException(Context context, int code) {
        BleLog.logError("CheckException", "CheckException code:" + code);

        Intent intent = new Intent(ACTION_BLE_CHECK_EXCEPTION);
        intent.putExtra(EXTRA_BLE_CHECK_CODE, code);
        LocalBroadcastManager
                .getInstance(context).sendBroadcast(intent);
    }
}
