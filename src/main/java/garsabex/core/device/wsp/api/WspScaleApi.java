/*
 * Offers the same static forwarding to WspScaleManager.getInstance(context) as WspDeviceApi, and
 * several methods here call the very same manager methods (setFunctions, isReady, start, stop,
 * reset). It adds a target weight, a single WspFunction and a Wi-Fi switch, each returning the
 * manager's boolean.
 */
package garsabex.core.device.wsp.api;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.fuction.WspFunction;

import java.util.List;

public class WspScaleApi {
    /**
     * 设置 WSP设备支持的功能
     */
    public static boolean setFunctions(Context context, List<Integer> funcKeys) {
        return WspScaleManager.getInstance(context).setFunctions(funcKeys);
    }

    /**
     * 设置 目标体重
     */
    public static boolean setTargetWeight(Context context, Double kg) {
        // kg is a boxed Double passed on unchanged, so what a null means is left to the manager.
        return WspScaleManager.getInstance(context).setTargetWeight(kg);
    }

    /**
     * 重置
     */
    public static void reset(Context context) {
        WspScaleManager.getInstance(context).reset();
    }

    /**
     * 判断 该设备是否已经准备好
     */
    public static boolean isReady(Context context) {
        return WspScaleManager.getInstance(context).isReady();
    }


    /**
     * 设置设备功能
     */
    public static boolean setFunction(Context context, WspFunction function) {
        return WspScaleManager.getInstance(context).setFunction(function);
    }

    /**
     * 开始测量
     */
    public static void startMeasure(Context context, BleScale bleScale, BleUser bleUser) {
        // The Context goes both to getInstance and into start, as in WspDeviceApi.startMeasure.
        WspScaleManager.getInstance(context).start(context, bleScale, bleUser);
    }

    /**
     * 停止测量
     */
    public static void stopMeasure(Context context) {
        WspScaleManager.getInstance(context).stop();
    }

    /**
     * wifi开关
     */
    public static boolean setWifiSwitch(Context context, boolean isOpen) {
        return WspScaleManager.getInstance(context).setWifiSwitch(isOpen);
    }

}
