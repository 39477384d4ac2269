/*
 * Turns scale events for one device into in-process broadcasts through LocalBroadcastManager, so
 * receivers inside the app can react to them. Every method builds an Intent with its own action,
 * tags it with the device address held by the base class, adds its payload extras and sends it at
 * once. Nothing is queued or kept between calls. sendMeasuredData is the only method that filters
 * or reshapes its input before sending.
 */
package sdk.core.scale.broadcast.device.message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;

import app.core.common.base.util.log.LogUtils;
import sdk.core.scale.broadcast.BaseScaleBroadcaster;

/**
 * 广播发送器
 */
public class ScaleBroadcastSender extends BaseScaleBroadcaster {
    /**
     * Both values are handed to the base class, which keeps them as the mac and context fields
     * that every send method below reads.
     */
    public ScaleBroadcastSender(String mac, Context context) {
        super(mac, context);
    }

    public void sendUserVisit(UserVisitResult userVisitResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_VISIT_DATA");
        // Receivers use this address extra to tell which scale a broadcast came from, since
        // several senders can share one action name.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_VISIT_DATA", userVisitResult);
        // LocalBroadcastManager delivers only to receivers registered in this process, and
        // sendBroadcast returns without waiting for them to run.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendSyncUserInfoComplete(String userId, int userIndex, boolean syncResult) {
        // The user id, slot index and result go out as three separate extras: a String, an int and
        // a boolean.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_ON_SYNC_USER_INFO_COMPLETE");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_ID", userId);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_INDEX", userIndex);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_ON_SYNC_USER_RESULT", syncResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendUpdateIdentifyWeightResult(boolean success) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_UPDATE_IDENTIFY_WEIGHT_RESULT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_UPDATE_IDENTIFY_WEIGHT", success);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void sendMeasuredData(ScaleMeasuredBean scaleMeasuredBean) {
        // Readings whose weight is exactly zero are dropped before any copying or conversion, so
        // no broadcast goes out for them.
        if (scaleMeasuredBean.getScaleData().getWeight() == 0) {
            LogUtils.d("过滤掉为0的那些体重数据");
            return;
        }

        // The copy is taken before generateMeasureData() is called, so the body fat read below is
        // the value as it arrived.
        BleScaleData data = (BleScaleData) scaleMeasuredBean.getScaleData().clone();
        // The broadcast carries this derived bean, not the bean that was passed in.
        ScaleMeasuredBean tempMsg = scaleMeasuredBean.generateMeasureData();
        // A null from generateMeasureData() ends the method silently, and nothing is sent.
        if (tempMsg == null) {
            return;
        }

        // The body fat that arrived overwrites the derived one when it is non-zero, or when
        // resistance50 is zero or negative. Only a zero body fat with a positive resistance keeps
        // the derived value. For example, body fat 0 with resistance50 500 keeps the derived
        // figure, while body fat 0 with resistance50 0 writes 0 into the broadcast.
        if (data.getBodyfat() != 0 || data.getResistance50() <= 0) {
            tempMsg.getScaleData().setBodyfat(data.getBodyfat());
        } else {
            //直接使用计算得出的数据
            LogUtils.i("直接使用计算得出的数据");
        }

        // This uses the same action and extra key as sendRealTimeData, so one registration
        // receives both kinds and receivers cannot tell them apart by action.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", tempMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送升级相关信息
     *
     * @param newScaleVersion 秤的新版本
     * @param newBleVersion   蓝牙模块的新版本
     */
    public void sendOtaInfo(int newScaleVersion, int newBleVersion) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_VA_SCALE_INFO");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_SCALE_VERSION", newScaleVersion);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_OTA_BLE_VERSION", newBleVersion);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendUserDelete(String userId, UserDefinedDeleteResult userDeleteResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_DELETE_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_DEFINED_DELETE_DATA", userDeleteResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送稳定后上秤的体重
     */
    public void sendStableWeight(Double stableWeight) {
        // Because stableWeight is a boxed Double, Java picks Intent's Serializable overload, and
        // the extra is stored as a Double object.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", stableWeight);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送实时的数据
     *
     * @param realTimeData 实时的数据体
     */
    public void sendRealTimeData(ScaleMeasuredBean realTimeData) {
        // The bean is sent as given, with no zero-weight filter and no body fat handling, unlike
        // sendMeasuredData.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA", realTimeData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送覆盖八电组阻完成的消息
     *
     * @param userId 用户id
     * @param result 结果
     */
    public void sendEightResOverwriteComplete(String userId, boolean result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_EIGHT_RES_OVERWRITE_COMPLETE");
        // The user id goes under the key ending EIGHT_RES_OVERWRITE_COMPLETE. The address is added
        // last, which makes no difference to receivers, because they read extras by key.
        intent.putExtra("com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_COMPLETE", userId);
        intent.putExtra("com.dravanex.scale.constant.EIGHT_RES_OVERWRITE_RESULT", result);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送用户秤配置结果
     */
    public void sendSetUserScaleConfigResult(boolean result) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_SET_USER_SCALE_CONFIG_RESULT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SET_USER_SCALE_CONFIG_RESULT", result);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendStartInteracting() {
        // Unlike the others, this action uses the com.dravanex.ble prefix, so receivers must
        // register for this exact name.
        Intent intent = new Intent("com.dravanex.ble.BROADCAST_ON_START_INTERACTING");
        // The device address is the only extra, so the broadcast itself is the whole signal.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 发送用户注册结果的消息
     *
     * @param registerResult 注册结果
     */
    public void sendUserRegister(UserRegisterResult registerResult) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_VA_USER_REGISTER_DATA");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER_REGISTER_DATA", registerResult);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
