package sdk.bluetooth.height.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import sdk.bluetooth.common.ble.base.BaseBleServiceManager;
import sdk.bluetooth.common.ble.base.BleExceptionNotifier;
import sdk.bluetooth.common.ble.base.BleManager;
import sdk.bluetooth.common.util.LogUtils;
import sdk.bluetooth.height.handler.HeightDefaultDeviceHandler;
import sdk.bluetooth.height.handler.HeightDeviceCallback;
import sdk.bluetooth.height.handler.HeightDeviceHandler;
import sdk.bluetooth.height.handler.HeightMeasureNotifier;
import sdk.bluetooth.height.handler.HeightWifiDeviceHandler;
import sdk.bluetooth.height.protocol.HeightCmdBuilder;

/**
 * 身高仪蓝牙管理类
 */

public class HeightBleServiceManager extends BaseBleServiceManager implements BleManager.Callback, HeightDeviceCallback {
    private static final String TAG = "HeightBleServiceManager";
    private BleManager bleManager;
    private HeightMeasureNotifier heightManager;
    private HeightDeviceHandler deviceHandler;
    private static HeightBleServiceManager instance;
    private HeightUser heightUser;

    private HeightBleServiceManager(Context context) {
        super(context);
    }

    /**
     * The first caller's context is kept; later contexts are ignored until shutdown clears the
     * instance.
     */
    public static HeightBleServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeightBleServiceManager(context);
        }
        return instance;
    }

    @Override
    protected BleManager createBleManager() {
        // Built once and reused, so writeData and the WIFI commands all go through the same
        // manager.
        if (bleManager == null) {
            bleManager = new BleManager(context);
        }
        return bleManager;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // heightUser is set in setHeightUser before startConnect, so it is present once the device
        // is ready. The handler is rebuilt on every ready event.
        if (heightUser.fenbeTra() == 2) {
            //是WIFI设备
            deviceHandler = new HeightWifiDeviceHandler(heightUser, this);
        } else {
            deviceHandler = new HeightDefaultDeviceHandler(heightUser, this);
        }
    }


    @Override
    public void onMeasureStateChange(int newState) {
        LogUtils.logDebug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are dropped while not measuring; onConnectionState forwards its status
        // without this check.
        if (!measuring) {
            return;
        }
        if (heightManager != null) {
            heightManager.onStateChange(newState);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
        // Null after shutdown, so data arriving late is ignored.
        if (deviceHandler == null) return;
        LogUtils.log("收到测量仪数据：" + LogUtils.bytesToHex(characteristic.getValue()));
        deviceHandler.onDataReceived(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void writeData(byte[] data) {
        if (bleManager != null) {
            bleManager.sendData(data);
        }
    }

    /**
     * SDK内部异常回调
     */
    @Override
    public void onException(int e) {
        BleExceptionNotifier.sendException(context, e);
    }

    ////////////////////////////WIFI传输接口/////////////////////

    @Override
    public void onConnectionState(int status) {
        if (heightManager != null) {
            heightManager.onStateChange(status);
        }
    }

    /**
     * 收到WIFI信息
     */
    @Override
    public void onWifiInfoReceived(HeightWifiInfo wifiInfo) {
        if (heightManager != null) {
            heightManager.onWifiInfo(wifiInfo);
        }
    }


    @Override
    public void onWifiConnected() {
        if (bleManager != null) {
            // Expects the WIFI handler chosen in onDeviceReady; the cast does not check the type.
            // The cache is cleared before the command goes out.
            HeightWifiDeviceHandler deviceHandler = (HeightWifiDeviceHandler) this.deviceHandler;
            if (deviceHandler == null) return;
            deviceHandler.dataCache.clear();
            bleManager.sendData(HeightCmdBuilder.buildCmd(0x55, 1));
        }
    }

    @Override
    public void onProgress(int progress) {
        if (bleManager != null) {
            bleManager.sendData(HeightCmdBuilder.buildCmd(0x57, progress));
        }
    }

    @Override
    public void onWifiConfigStart() {
        if (bleManager != null) {
            bleManager.sendData(HeightCmdBuilder.buildCmd(0x59, 1));
        }
    }

    @Override
    public void onWifiConfigResult(HeightWifiInfo heightWifiInfo) {
        // Ignored unless connected with a WIFI handler; the default handler has nothing to
        // configure.
        if (deviceHandler == null || !isConnected()) {
            LogUtils.log("身高测量仪未连接");
            return;
        }
        if (deviceHandler instanceof HeightWifiDeviceHandler) {
            HeightWifiDeviceHandler deviceHandler = (HeightWifiDeviceHandler) this.deviceHandler;
            deviceHandler.configWifi(heightWifiInfo);
        }
    }


    @Override
    public void onStopRequested() {
        shutdown();
    }


    @Override
    public void sendUserCommand(int userNo) {
        if (bleManager != null) {
            int[] ex = HeightCmdBuilder.getExtraData();
            bleManager.sendData(HeightCmdBuilder.buildCmd(0x13, userNo, ex));
        }
    }

    @Override
    public void onMeasureResult(HeightMeasureResult result) {
        if (heightManager != null) {
            heightManager.onMeasureResult(result);
        }
    }

    @Override
    public void setHeightUser(HeightUser user) {
        if (user == null) {
            //未传入用户时断开连接
            if (bleManager == null) {
                shutdown();
            } else {
                bleManager.disconnect();
            }
            LogUtils.log(TAG, "HeightUser=" + user);
        } else {
            LogUtils.log(TAG, "传入的HeightUser=" + user);
            this.heightUser = user;
            deviceId = heightUser.belneLio();
            // The notifier is reused across users; only its MAC is updated.
            if (heightManager == null) {
                heightManager = new HeightMeasureNotifier(deviceId, context);
            } else {
                heightManager.setMac(deviceId);
            }
            super.startConnect(deviceId);
        }
    }

    @Override
    public void onError(String msg) {
        if (heightManager != null) {
            heightManager.onError(msg);
        }
    }


    @Override
    public void onWifiDisconnected() {
        if (heightManager != null) {
            heightManager.onComplete();
        }
    }

    /**
     * 停止继续处理
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void shutdown() {
        // Cleared first so no incoming data reaches a handler during teardown.
        deviceHandler = null;
        // Disconnect is sent only while measuring.
        if (bleManager != null && measuring) {
            bleManager.disconnect();
        }
        measuring = false;
        if (heightManager != null) {
            // State 0 is reported before the notifier is released, because it cannot be reached
            // afterwards.
            heightManager.onStateChange(0);
        }
        deviceId = null;
        heightManager = null;
        LogUtils.log("身高测量仪断开连接");
        super.shutdown();
        // The next getInstance call builds a fresh manager.
        instance = null;
    }
}
