/*
 * Forwards every call to the instance that WspScaleManager.getInstance returns for the passed
 * Context. Each method takes a Context first only to look the manager up, and return values and
 * failures come straight from the manager. Measuring is framed by startMeasure and stopMeasure,
 * while stop resets the manager instead.
 */
package garsabex.core.device.wsp.api;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.EightElectrodeData;

import java.util.List;

/**
 * Static wrappers over WspScaleManager.getInstance(context). This class keeps no state of its
 * own.
 */
public class WspDeviceApi {

    /**
     * 设置 WSP设备支持的功能
     */
    public static boolean setSupportedFunctions(Context context,List<Integer> funcKeys) {
        // The boolean comes unchanged from the manager's setFunctions, and the list is handed over
        // as given.
        return WspScaleManager.getInstance(context).setFunctions(funcKeys);
    }

    /**
     * 判断 该设备是否已经准备好
     */
    public static boolean isReady(Context context) {
        return WspScaleManager.getInstance(context).isReady();
    }

    /**
     * 发送 设备信息
     */
    public static void sendDeviceInfo(Context context,EightElectrodeData bluetoothInfo, String wifiInfo) {
        WspScaleManager.getInstance(context).sendDeviceInfo(bluetoothInfo, wifiInfo);
    }

    /**
     * wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        return WspScaleManager.getInstance(context).isWifiConnected();
    }

    /**
     * 是否锁定
     */
    public static boolean isLocked(Context context) {
        return WspScaleManager.getInstance(context).isLocked();
    }

    /**
     * Calls the manager's reset, not its stop; stopMeasure is the method that reaches stop.
     */
    public static void stop(Context context) {
        WspScaleManager.getInstance(context).reset();
    }

    /**
     * 设置测量数据
     */
    public static void setMeasuredData(Context context,ScaleMeasuredBean measuredBean) {
        WspScaleManager.getInstance(context).setMeasuredData(measuredBean);
    }

    public static void startMeasure(Context context,BleScale bleScale, BleUser bleUser) {
        // The same Context is used both to find the manager and as the first argument of start.
        WspScaleManager.getInstance(context).start(context,bleScale, bleUser);
    }

    public static void stopMeasure(Context context) {
        WspScaleManager.getInstance(context).stop();
    }

}
