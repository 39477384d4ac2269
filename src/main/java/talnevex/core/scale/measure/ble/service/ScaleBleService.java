package talnevex.core.scale.measure.ble.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import talnevex.core.ble.gatt.base.BleManager;
import talnevex.core.ble.gatt.base.BleService;
import talnevex.core.ble.util.BleLog;
import talnevex.core.scale.callback.MeasureCallback;
import talnevex.core.scale.device.ScaleDeviceRegistry;
import talnevex.core.scale.helper.ScaleMeasureHelper;

/**
 * Single connection service for one scale: raw data goes through a ScaleProtocolDecoder, and
 * results go to ScaleMeasureHelper.
 */
public class ScaleBleService extends
        BleService
        implements ScaleBleManager.Callbacks,
        ScaleProtocolCallback,
        MeasureCallback {

    private static final String TAG = "runcoboOruncobo0O0o";
    private BleScale bleScale;
    private ScaleBleManager bleManager;
    private ScaleProtocolDecoder listener;
    private BleUser bleUser;
    private ScaleMeasureHelper helper;

    private ScaleBleService(Context context) {
        super(context);
    }

    private static ScaleBleService instance = null;

    /**
     * Lazily creates the instance; destroy resets it, so the next call builds a new one.
     */
    protected static ScaleBleService getInstance(Context context) {
        if (null == instance) {
            instance = new ScaleBleService(context);
        }
        return instance;
    }

    @Override
    public void onGetResistance(double ohms, double resistor) {
        if (null != helper) {
            helper.handleResistance(ohms, resistor);
        }
    }

    @Override
    public void start(Context context, BleScale scale, BleUser user) {
        if (null != user && null != scale) {
            bleUser = user;
            bleScale = scale;
            mac = scale.getMac();
            // The helper is reused across starts, with only its MAC updated.
            if (null == helper) {
                helper = new ScaleMeasureHelper(
                        mac, appContext);
            } else {
                helper.setMac(mac);
            }
            super.connect(mac);

        } else {
            // Null scale or user: tear everything down if no manager exists yet, otherwise just
            // disconnect.
            if (bleManager == null) {
                BleLog.debug(TAG, "mBleManager为空断开连接");
                destroy();
            } else {
                bleManager.disconnect();
            }

            BleLog.debug(TAG, "bleUser=" + user + ",bleScale=" + scale);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean data) {
        if (null != helper) {
            helper.handleMeasured(data);
        }
    }

    @Override
    public void onHistoryMeasured(List<ScaleMeasuredBean> data) {
        if (null != helper) {
            helper.handleHistoryMeasured(data);
        }
    }

    @Override
    protected BleManager createBleManager() {
        if (bleManager == null) {
            bleManager = new ScaleBleManager(appContext);
        }
        return bleManager;
    }

    @RequiresApi(api = 18)
    @Override
    public void destroy() {
        listener = null;
        if(null != bleScale && bleScale.getScaleCategory()==130 ){
            ScaleDeviceRegistry.getInstance().setDevice(null);
        }
        if (bleManager != null && connected) {
            bleManager.disconnect();
        }
        connected = false;
        // State 0 is reported to the helper before the helper is dropped.
        if (null != helper) {
            helper.handleMeasureState(0);
        }
        mac = null;
        helper = null;
        BleLog.debug("秤连接服务onDestroy");
        super.destroy();
        // Cleared last so that getInstance creates a fresh service after stop.
        instance = null;

    }

    @RequiresApi(api = 18)
    @Override
    public void onDataReceived(BluetoothGattCharacteristic characteristic) {
        // Data that arrives before onDeviceReady or after destroy is dropped, because there is no
        // decoder then.
        if (listener == null) {
            return;
        }
        BleLog.debug("收到 " + BleLog.bytesToHex(characteristic.getValue()));
        listener.decode(characteristic.getUuid(), characteristic.getValue());
    }

    @Override
    public void onStableWeight(double weight) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mac);
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", weight);
        fenbeTra.runcoboOruncoboooo0.fenbeTra.runcobo0Oruncoboruncoboo_2.fenbeTra(appContext)
                .runcoboOruncobo00o(intent);
    }

    @Override
    @RequiresApi(api = 18)
    public void writeData(UUID uuid, byte[] value) {
        BleLog.debug("发送 " + BleLog.bytesToHex(value));
        // The uuid argument is not used; every write goes to the payload characteristic.
        bleManager.sendPayload(value);
    }

    @Override
    public void stop() {
        destroy();
    }

    @Override
    public void onMeasureStateChange(int newState) {
        BleLog.info(TAG, "onMeasureStateChange--newState:" + newState);
        // State changes are not passed on once the connection is marked closed.
        if (!connected) {
            return;
        }
        if (null != helper) {
            helper.handleMeasureState(newState);
        }
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // The decoder is built from the scale and user given to start, and only once the device is
        // ready.
        listener = new ScaleProtocolDecoder(bleScale, bleUser, this);
    }

}
