/*
 * Connects to a Bluetooth food scale and relays its readings and command results to the rest of
 * the app as local broadcasts. A process-wide instance is made through getInstance. A connect call
 * stores the scale and its address and then hands off to the base manager. Notified characteristic
 * bytes go to a FoodScaleDecoder, which is created in init. The decoder reports back through the
 * callback methods here, which turn each result into an Intent, and it sends commands out through
 * sendPayload. disconnect tears down the link, the decoder and the helper, and clears the
 * singleton.
 */
package sdk.core.scale.manager.food;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.ArrayList;
import java.util.List;

import broadcast.local.content.LocalBroadcaster;

import sdk.core.ble.service.base.BaseBleManager;
import sdk.core.ble.service.base.BaseServiceManager;
import sdk.core.ble.util.LogUtils;
import sdk.core.scale.decoder.food.FoodScaleDecoder;
import sdk.core.scale.decoder.FoodScaleDecoderCallback;
import sdk.core.scale.manager.ScaleStateHelper;

public class ScaleFoodManager extends BaseServiceManager implements FoodScaleBleManager.Callback, FoodScaleDecoderCallback {
    private static final String TAG = "ScaleFoodManager";
    /**
     * Shared instance; cleared by disconnect so the next getInstance builds a fresh manager with
     * no leftover connection state.
     */
    private static ScaleFoodManager instance;
    /**
     * Null until init runs and again after disconnect, which is why the public command methods
     * check it first.
     */
    private FoodScaleDecoder scaleController;
    private FoodScaleBleManager bleManager;
    /**
     * Created on the first connect and retargeted by later connects; used to publish measure-state
     * changes for the current address.
     */
    private ScaleStateHelper helper;
    private BleScale bleScale;
    /**
     * Scan data from the two-argument connect; the single-argument connect resets it to null.
     */
    private ScanResult scanResult;

    private ScaleFoodManager(Context context) {
        super(context);
    }

    /**
     * 获得食物秤蓝牙的实例
     *
     * @param context 上下文
     * @return 食物秤实例
     */
    public static ScaleFoodManager getInstance(Context context) {
        // Lazy creation: a later call with another context still returns the existing instance,
        // built with the first context.
        if (instance == null) {
            instance = new ScaleFoodManager(context);
        }
        return instance;
    }

    @Override
    protected BaseBleManager createBleManager() {
        // Caches the BLE manager so that the base class and sendPayload share the same object.
        if (bleManager == null) {
            return bleManager = new FoodScaleBleManager(context);
        }
        return bleManager;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        if (characteristic == null) return;
        final byte[] value = characteristic.getValue();
        // Empty or missing notifications are dropped before logging, so the decoder never sees a
        // zero-length array.
        if (value == null || value.length == 0) {
            return;
        }
        // Data that arrives before init, or after disconnect, is discarded because no decoder
        // exists to parse it.
        if (scaleController == null) return;
        LogUtils.info(TAG, "收到秤数据:" + LogUtils.bytesToHex(value));
        scaleController.handleData(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onStartInteracting() {
        super.onStartInteracting();
    }

    @Override
    public void sendPayload(byte[] data) {
        // Outgoing command bytes from the decoder; silently dropped if no BLE manager has been
        // created yet.
        if (bleManager != null) bleManager.write(data);
    }

    @Override
    public void init() {
        super.init();
        // The decoder is given the bleScale held at this moment, so it gets null if init runs
        // before any connect has stored a scale.
        scaleController = new FoodScaleDecoder(bleScale,null, this);
    }

    @Override
    public void onMeasureStateChange(int newState) {
        LogUtils.debug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are ignored unless the inherited measuring flag is set; disconnect clears
        // that flag first.
        if (!measuring) return;
        if (helper != null) helper.notifyMeasureState(newState);
    }

    @Override
    public void onScanResult(ScanResult scanResult) {

    }

    @Override
    public void onMeasured(ScaleMeasuredBean scaleData) {

    }
    @Override
    public void onHistoryMeasured(List<ScaleMeasuredBean> historyDataList) {

    }

    @Override
    public void setStable(boolean isStable) {
        // Reports the outcome of a micro-measure mode switch as a boolean broadcast extra.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_SWITCH_MICRO_MEASURE_MODE_RESULT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SWITCH_MICRO_MEASURE_MODE_RESULT", isStable);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void setProgress(int progress) {
        // The progress value is passed on unchanged as the decoder's standby mode.
        scaleController.setStandbyMode(progress);
    }

    @Override
    public void onImpedance(double i, double hz) {

    }
    @Override
    public void setHoldEnabled(boolean b) {
        // Reports whether setting the scale's overtime succeeded.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_SET_SCALE_OVERTIME_RESULT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SET_SCALE_OVERTIME_RESULT", b);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onMeasureResult(boolean isWeightPeel, boolean isNegative, boolean isWeightOverload, double weightKg, int weightUnit, boolean isStabilized, ScanResult scanResult, double weightRatio, boolean isStandby, boolean isSupportSwitchUnit, boolean isSupportPeel, ArrayList<Integer> supportUnits, double scaleOvertimeTime, int scaleUnit, boolean isSupportSetScaleOvertime, boolean isSupportMicroMeasureMode, int bleVersion) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_FOOD_SCALE_DATA");
        // Each reading is tagged with the address stored by connect, so listeners can tell scales
        // apart.
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", deviceAddress);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", isWeightPeel);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_NEGATIVE", isNegative);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_OVERLOAD", isWeightOverload);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", weightKg);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_VERSION", weightUnit);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STEADY", isStabilized);
        // Sends the stored field rather than the scanResult parameter, so after the one-argument
        // connect this extra is null.
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCAN_RESULT_DATA", this.scanResult);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_WEIGHTRADIO", weightRatio);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_STANDBY", isStandby);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_SWITCH_UNIT", isSupportSwitchUnit);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_APP_PEEL", isSupportPeel);
        intent.putIntegerArrayListExtra("com.dravanex.scale.constant.EXTRA_SUPPORT_UNIT_LIST", supportUnits);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE_OVERTIME", scaleOvertimeTime);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_CUR_UNIT_RATIO", scaleUnit);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_SUPPORT_SET_SCALE_OVERTIME", isSupportSetScaleOvertime);
        intent.putExtra("com.dravanex.scale.constant.IS_SUPPORT_MICRO_MEASURE_MODE", isSupportMicroMeasureMode);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BLE_VERSION", bleVersion);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 延迟关机时间
     */
    public boolean setStandbyTime(double value) {
        // Short-circuits: if the base manager is not ready, it returns false without touching the
        // decoder, which may be null.
        return isReady() && scaleController.setStandbyTime(value);
    }

    /**
     * 设置去皮
     */
    public void setTare(boolean isPeel) {
        if (scaleController == null) return;
        scaleController.setTare(isPeel);
    }

    /**
     * 同步单位
     */
    public void syncUnit() {
        if (scaleController == null) return;
        scaleController.syncUnit();
    }

    /**
     * 连接设备
     */
    public void connect(BleScale bleScale) {
        // This overload has no scan data, so any value left from an earlier two-argument connect
        // is cleared.
        scanResult = null;
        LogUtils.info(TAG, "startConnect没有传递scanResult对象");
        // A null scale aborts the connect. A full disconnect runs when no BLE manager exists;
        // otherwise only the BLE link is released and the singleton is kept.
        if (bleScale == null) {
            if (bleManager == null) {
                disconnect();
            } else {
                bleManager.release();
            }
            LogUtils.info(TAG, "blescale 为空");
            return;
        }
        this.bleScale = bleScale;
        // The MAC address becomes the connection key for both the helper and the base connect.
        this.deviceAddress = bleScale.getMacAddress();
        LogUtils.info(TAG, "连接传入的秤端信息：" + bleScale.toString());
        // Reuses one helper across connections and only updates its address, so listeners keep the
        // same helper object.
        if (helper == null) {
            helper = new ScaleStateHelper(deviceAddress, context);
        } else {
            helper.setDeviceAddress(deviceAddress);
        }
        super.connect(deviceAddress);

    }

    public void connect(BleScale bleScale, ScanResult scanResult) {
        // Same flow as connect(BleScale), except the scan data is kept for later measurement
        // broadcasts, even when bleScale is null.
        this.scanResult = scanResult;
        if (bleScale == null) {
            if (bleManager == null) {
                disconnect();
            } else {
                bleManager.release();
            }
            LogUtils.info(TAG, "blescale 为空");
            return;
        }
        this.bleScale = bleScale;
        this.deviceAddress = bleScale.getMacAddress();
        LogUtils.info(TAG, "连接传入的秤端信息：" + bleScale.toString());
        if (helper == null) {
            helper = new ScaleStateHelper(deviceAddress, context);
        } else {
            helper.setDeviceAddress(deviceAddress);
        }
        super.connect(deviceAddress);
    }

    /**
     * 关机
     */
    public void powerOff() {
        if (scaleController == null) return;
        scaleController.powerOff();
    }

    /**
     * 更改微动测量模式
     */
    public boolean setMicroMeasureMode(boolean boo) {
        // As with setStandbyTime, returns false when not ready instead of sending the command.
        return isReady() && scaleController.setMicroMeasureMode(boo);
    }

    @Override
    public void setFlag(boolean flag) {
        // Broadcasts the tare flag that the decoder reports.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_FOODIET_BLE_PEEL");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_IS_WEIGHT_PEEL", flag);
        LocalBroadcaster.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void disconnect() {
        // The flag is cleared first so that any onMeasureStateChange arriving during teardown is
        // ignored.
        measuring = false;
        if (bleManager != null) {
            bleManager.release();
        }
        if (helper != null) {
            // State 0 is sent before the helper reference is dropped, so observers see a final
            // state for this address.
            helper.notifyMeasureState(0);
        }
        deviceAddress = null;
        helper = null;
        // Dropping the decoder makes the command methods and incoming data no-ops until init runs
        // again.
        scaleController = null;
        super.disconnect();
        // Clearing the singleton last means that a later getInstance call starts from a new object
        // rather than this torn-down one.
        instance = null;
    }

    public void release() {
        // Kept as an alias; it has exactly the same effect as disconnect, including clearing the
        // singleton.
        disconnect();
    }
}
