package talnevex.core.scale.measure.ble.service;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

/**
 * Static entry points that drive the shared ScaleBleService instance.
 */
public class ScaleConnectService {
    private static final String TAG = "runcoboOruncobo00o";

    /**
     * 连接服务
     */
    public static void startConnect(Context context, BleScale scale, BleUser user) {
        // A null scale or user makes start disconnect instead of connecting.
        ScaleBleService.getInstance(context).start(
                context, scale, user);
    }

    /**
     * 取消连接服务
     */
    public static void stopConnect(Context context) {
        ScaleBleService.getInstance(context).stop();
    }

    /**
     * Hands the connected dual-mode scale the Wi-Fi network to join; its progress comes as the
     * measure states 20 to 25. False when no dual-mode scale is ready or ssid or password are refused.
     */
    public static boolean startWifiConfig(Context context, String ssid, String password, int securityMode, int encryptMode) {
        return ScaleBleService.getInstance(context).startWifiConfig(ssid, password, securityMode, encryptMode);
    }
}
