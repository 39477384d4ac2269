/*
 * Static shortcuts that forward connect, disconnect and connection-state queries to the
 * WristBleController returned by getInstance for the given context.
 */
package sdk.device.wrist.ble;

import android.content.Context;

import com.dravanex.wrist.model.WristDevice;

/**
 * 连接工具类.封装了单例对象的实例化
 */
public class WristBleHelper {
    private static final String TAG = "runcobo0Oruncoboruncoboo";

    /**
     * The isOta flag is passed unchanged to the controller's connect.
     */
    public static void connect(Context context, WristDevice device, boolean isOta) {
        WristBleController.getInstance(context).connect(device, isOta);
    }

    public static void disconnect(Context context) {
        WristBleController.getInstance(context).disconnect();
    }

    public static int getConnectionState(Context context) {
        return WristBleController.getInstance(context).getConnectionState();
    }
}
