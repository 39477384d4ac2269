/*
 * Singleton manager that connects to a height-measuring device over Bluetooth LE, decodes what it
 * sends and passes the results to a presenter. setHeightUser stores the user, creates the
 * HeightMeasurePresenter or points it at the user's MAC, and starts the connection. onDeviceReady
 * then picks a decoder by device type, and onCharacteristic feeds incoming bytes to it. The
 * decoder calls back through HeightWifiDecoderCallback, which either sends command frames through
 * the HeightBleManager or forwards state, heights, Wi-Fi info and errors to the presenter. close
 * clears the decoder, presenter, address and singleton, so the next getInstance builds a new
 * manager.
 */
package sdk.bluetooth.height.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.ble.core.service.profile.BleCheckException;
import sdk.ble.core.service.profile.BleProfileServiceManager;
import sdk.core.height.decoder.HeightDecoder;
import sdk.core.height.decoder.HeightDecoderImpl;
import sdk.core.height.decoder.HeightMeasurePresenter;
import sdk.core.height.decoder.HeightWifiDecoderCallback;
import sdk.core.height.util.HeightUtils;
import sdk.height.core.ble.HeightBleManager;
import sdk.height.decoder.impl.HeightDoubleDecoderImpl;

/**
 * 身高仪蓝牙管理类
 */

public class HeightBleServiceManager extends BleProfileServiceManager implements HeightBleManager.Callback, HeightWifiDecoderCallback {
    private static final String TAG = "HeightBleServiceManager";
    /**
     * Created lazily in createBleManager and reused. Every outgoing frame goes through it, and
     * each sender skips silently while it is null.
     */
    private HeightBleManager bleManager;
    /**
     * Receives state, results and Wi-Fi info. It is created in setHeightUser and nulled in close,
     * so every forwarding method checks it for null first.
     */
    private HeightMeasurePresenter heightManager;
    /**
     * Null until the device is ready and again after close; onWifiConfigResult checks its concrete
     * type before using Wi-Fi features.
     */
    private HeightDecoder deviceHandler;
    private static HeightBleServiceManager instance;
    private HeightUser heightUser;

    private HeightBleServiceManager(Context context) {
        super(context);
    }

    /**
     * The first caller's context is kept; later contexts are ignored until close clears the
     * instance.
     */
    public static HeightBleServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeightBleServiceManager(context);
        }
        return instance;
    }

    @Override
    protected HeightBleManager createBleManager() {
        // Repeated calls return the same HeightBleManager, so disconnect and sendData always act
        // on the connection that was created.
        if (bleManager == null) {
            bleManager = new HeightBleManager(context);
        }
        return bleManager;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // heightUser is set in setHeightUser before connect, so it is present once the device
        // is ready. The handler is rebuilt on every ready event.
        if (heightUser.getDeviceType() == 2) {
            //是WIFI设备
            deviceHandler = new HeightDoubleDecoderImpl(heightUser, this);
        } else {
            // Any device type other than 2 gets the plain decoder, so onWifiConfigResult's type
            // check leaves the Wi-Fi config untouched for it.
            deviceHandler = new HeightDecoderImpl(heightUser, this);
        }
    }


    @Override
    public void onMeasureStateChange(int newState) {
        BleLog.logDebug(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are dropped while not connected; onConnectionState forwards its status
        // without this check.
        if (!connected) {
            return;
        }
        if (heightManager != null) {
            heightManager.sendMeasureState(newState);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCharacteristic(BluetoothGattCharacteristic characteristic) {
        // Null after close, so data arriving late is ignored.
        if (deviceHandler == null) return;
        BleLog.logDebug("收到测量仪数据：" + BleLog.toHexString(characteristic.getValue()));
        deviceHandler.onDataReceived(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void writeData(byte[] data) {
        if (bleManager != null) {
            // Raw frames built by the decoder are written here unchanged.
            bleManager.sendData(data);
        }
    }

    /**
     * SDK内部异常回调
     */
    @Override
    public void onException(int e) {
        BleCheckException.sendCheckException(context, e);
    }

    ////////////////////////////WIFI传输接口/////////////////////

    @Override
    public void onConnectionState(int status) {
        if (heightManager != null) {
            heightManager.sendMeasureState(status);
        }
    }

    /**
     * 收到WIFI信息
     */
    @Override
    public void onWifiInfoReceived(HeightWifiInfo wifiInfo) {
        if (heightManager != null) {
            heightManager.sendWifiInfo(wifiInfo);
        }
    }


    @Override
    public void onWifiConnected() {
        if (bleManager != null) {
            HeightDoubleDecoderImpl deviceHandler = (HeightDoubleDecoderImpl) this.deviceHandler;
            if (deviceHandler == null) return;
            // The decoder's buffered packets are emptied before the 0x55 command, so the next
            // exchange starts with an empty buffer.
            deviceHandler.receivedPackets.clear();
            bleManager.sendData(HeightUtils.buildCommand(0x55, 1));
        }
    }

    @Override
    public void onProgress(int progress) {
        if (bleManager != null) {
            // The progress value is sent as the command's single parameter.
            bleManager.sendData(HeightUtils.buildCommand(0x57, progress));
        }
    }

    @Override
    public void onWifiConfigStart() {
        if (bleManager != null) {
            bleManager.sendData(HeightUtils.buildCommand(0x59, 1));
        }
    }

    @Override
    public void onWifiConfigResult(HeightWifiInfo heightWifiInfo) {
        // A config result arriving while disconnected, or before a decoder exists, is only logged
        // and then dropped.
        if (deviceHandler == null || !isConnected()) {
            BleLog.logDebug("身高测量仪未连接");
            return;
        }
        if (deviceHandler instanceof HeightDoubleDecoderImpl) {
            HeightDoubleDecoderImpl deviceHandler = (HeightDoubleDecoderImpl) this.deviceHandler;
            deviceHandler.setWifiConfig(heightWifiInfo);
        }
    }


    @Override
    public void onStopRequested() {
        // A stop request from the decoder tears down the whole manager, including the singleton.
        close();
    }


    @Override
    public void sendUserCommand(int userNo) {
        if (bleManager != null) {
            // The current time goes into the 0x13 frame as extra fields after userNo.
            int[] ex = HeightUtils.currentTimeBytes();
            bleManager.sendData(HeightUtils.buildCommand(0x13, userNo, ex));
        }
    }

    @Override
    public void onHeightMeasured(HeightMeasureResult result) {
        if (heightManager != null) {
            heightManager.sendMeasureHeight(result);
        }
    }

    @Override
    public void setHeightUser(HeightUser user) {
        // A null user means disconnect. With no bleManager there is no link to drop, so close
        // resets the state directly.
        if (user == null) {
            //未传入用户时断开连接
            if (bleManager == null) {
                close();
            } else {
                bleManager.disconnect();
            }
            BleLog.logDebug(TAG, "HeightUser=" + user);
        } else {
            BleLog.logDebug(TAG, "传入的HeightUser=" + user);
            this.heightUser = user;
            // The user's MAC becomes deviceAddress, which is used both by the presenter and for
            // the connect call.
            deviceAddress = heightUser.getMac();
            // The presenter survives a change of user; only its address is updated.
            if (heightManager == null) {
                heightManager = new HeightMeasurePresenter(deviceAddress, context);
            } else {
                heightManager.setDeviceAddress(deviceAddress);
            }
            // Connecting after the presenter exists gives state callbacks during the connection a
            // target.
            super.connect(deviceAddress);
        }
    }

    @Override
    public void onHeightError(String msg) {
        if (heightManager != null) {
            heightManager.sendMeasureFail(msg);
        }
    }


    @Override
    public void onWifiDisconnected() {
        if (heightManager != null) {
            // A Wi-Fi disconnect makes the presenter send the time instead of a state change.
            heightManager.sendWriteTime();
        }
    }

    /**
     * 停止继续处理
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void close() {
        deviceHandler = null;
        // Disconnect is sent only while connected.
        if (bleManager != null && connected) {
            bleManager.disconnect();
        }
        connected = false;
        if (heightManager != null) {
            // State 0 is sent before the presenter is dropped, so listeners see a final state.
            heightManager.sendMeasureState(0);
        }
        deviceAddress = null;
        heightManager = null;
        BleLog.logDebug("身高测量仪断开连接");
        super.close();
        // The instance is cleared only after super.close, so getInstance creates a fresh manager
        // with the caller's context.
        instance = null;
    }
}
