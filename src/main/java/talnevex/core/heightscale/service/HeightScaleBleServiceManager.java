/*
 * Runs one height-scale Bluetooth session as a process-wide singleton. `start` records the scale
 * and user, sets CP30A mode on the BLE manager, prepares a `MeasureHandler` keyed by the scale's
 * MAC and connects. When services are discovered it picks a decoder by scale type and registers it
 * with the shared `HeightDecoderManager`. Characteristic notifications then go to that decoder.
 * Its callbacks are either forwarded to the handler or sent out as local broadcasts, and its write
 * requests go back through the BLE manager. `onDestroy` undoes all of this and clears the
 * singleton.
 */
package talnevex.core.heightscale.service;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

import com.dravanex.heightscale.model.ScaleHeightBean;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import broadcast.local.content.LocalBroadcaster;
import talnevex.core.base.ble.service.AbsBleManager;
import talnevex.core.base.ble.service.AbsBleServiceManager;
import talnevex.core.base.util.BleLogger;
import talnevex.core.heightscale.decoder.Cp30aDecoder;
import talnevex.core.heightscale.decoder.DefaultHeightDecoder;
import talnevex.core.heightscale.decoder.HeightDecoder;
import talnevex.core.heightscale.decoder.HeightDecoderCallback;
import talnevex.core.heightscale.decoder.HeightDecoderListener;
import talnevex.core.heightscale.manager.HeightDecoderManager;
import talnevex.core.scale.callback.MeasureListener;
import talnevex.core.scale.handler.MeasureHandler;

public class HeightScaleBleServiceManager extends AbsBleServiceManager implements HeightScaleBleManager.Callback, HeightDecoderListener, MeasureListener, HeightDecoderCallback {
    private static final String TAG = "HeightScaleBleServiceManager";
    /**
     * Cleared at the end of `onDestroy`, so the next `getInstance` builds a fresh manager with the
     * context passed at that time.
     */
    private static HeightScaleBleServiceManager sInstance;
    private BleScale bleScale;
    private HeightScaleBleManager bleManager;
    /**
     * Stays null until `onServicesDiscovered`, and `onCharacteristicChanged` drops incoming data
     * while it is null.
     */
    private HeightDecoder dataParser;
    private BleUser bleUser;
    private MeasureHandler heightHandler;

    private HeightScaleBleServiceManager(Context context) {
        super(context);
    }

    /**
     * Lazily creates the instance. Later calls ignore their context argument and return the
     * existing manager until `onDestroy` resets it.
     */
    protected static HeightScaleBleServiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HeightScaleBleServiceManager(context);
        }
        return sInstance;
    }

    @Override
    public void dispatchDoubleValues(double average, double cp30aValue) {
        // Copied to a local so the null check and the call use the same reference even if
        // `onDestroy` clears the field in between.
        MeasureHandler handler = this.heightHandler;
        if (handler != null) {
            handler.onDoubleValues(average, cp30aValue);
        }
    }

    @Override
    public void start(Context context, BleScale bleScale, BleUser bleUser) {
        // With either argument missing no session can be set up. An existing BLE manager is only
        // disconnected, while a missing one triggers the full teardown.
        if (bleUser == null || bleScale == null) {
            AbsBleManager manager = this.bleManager;
            if (manager == null) {
                BleLogger.d(TAG, "mBleManager\u4e3a\u7a7a\u65ad\u5f00\u8fde\u63a5");
                onDestroy();
            } else {
                manager.disconnect();
            }
            BleLogger.d(TAG, "bleUser=" + bleUser + ",bleScale=" + bleScale);
            return;
        }

        this.bleUser = bleUser;
        this.bleScale = bleScale;
        String mac = bleScale.getMac();
        mDeviceAddress = mac;
        // Dereferences `bleManager` without a check, so it assumes `createBluetoothManager` has
        // already run.
        this.bleManager.setCp30aMode(this.bleScale.isCp30a());
        MeasureHandler handler = this.heightHandler;
        // A handler kept from an earlier session is retargeted to the new MAC instead of being
        // recreated. Only `onDestroy` discards it.
        if (handler == null) {
            this.heightHandler = new MeasureHandler(mDeviceAddress, mContext);
        } else {
            handler.setMac(mDeviceAddress);
        }
        super.connect(mDeviceAddress);
    }

    @Override
    public void onMeasuredList(List<ScaleMeasuredBean> scaleMeasuredBeans) {
        MeasureHandler handler = this.heightHandler;
        if (handler != null) {
            handler.onMeasuredList(scaleMeasuredBeans);
        }
    }

    @Override
    public void onMeasured(ScaleMeasuredBean scaleMeasuredBean) {
        MeasureHandler handler = this.heightHandler;
        if (handler != null) {
            handler.onMeasured(scaleMeasuredBean);
        }
    }

    @Override
    public void onHeightMeasured(ScaleHeightBean scaleHeightBean) {
        // Full results carry no device address, unlike the real-time and failure broadcasts below.
        Intent intent = new Intent("com.dravanex.heightscale.ACTION_HEIGHT_RESULT");
        intent.putExtra("com.dravanex.heightscale.EXTRA_HEIGHT_RESULT", scaleHeightBean);
        LocalBroadcaster.getInstance(this.mContext).sendBroadcast(intent);
    }

    @Override
    public void onRealTimeHeight(double realTimeHeight) {
        Intent intent = new Intent("com.dravanex.heightscale.ACTION_REAL_TIME_HEIGHT");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mDeviceAddress);
        intent.putExtra("com.dravanex.heightscale.EXTRA_REAL_TIME_HEIGHT", realTimeHeight);
        LocalBroadcaster.getInstance(this.mContext).sendBroadcast(intent);
    }

    @Override
    public void onMeasureStateChange(int i) {
        BleLogger.i(TAG, "onMeasureStateChange--newState:" + i);

        // State changes reported while not connected are logged but not passed to the handler.
        if (!mConnected) {
            return;
        }
        MeasureHandler handler = this.heightHandler;
        if (handler != null) {
            handler.onMeasureStateChange(i);
        }
    }

    @Override
    public void onMeasureHeightFail() {
        Intent intent = new Intent("com.dravanex.heightscale.ACTION_MEASURE_HEIGHT_FAIL");
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mDeviceAddress);
        LocalBroadcaster.getInstance(this.mContext).sendBroadcast(intent);
    }

    @Override
    protected AbsBleManager createBluetoothManager() {
        // Created once and reused until the service is destroyed
        if (bleManager == null) {
            bleManager = new HeightScaleBleManager(this.mContext);
        }
        return bleManager;
    }

    @Override
    public void onDestroy() {
        // Dropping the decoder first makes any late notification return early in
        // `onCharacteristicChanged`.
        this.dataParser = null;
        BleScale bleScale = this.bleScale;
        // The global decoder is cleared only if a scale was ever set, meaning `start` succeeded at
        // least once. `bleScale` itself is not reset here.
        if (bleScale != null) {
            HeightDecoderManager.getInstance().setDecoder(null);
        }
        AbsBleManager manager = this.bleManager;
        if (manager != null) {
            // Disconnects only when marked connected. The flag is then forced false whichever
            // branch ran.
            if (mConnected) {
                manager.disconnect();
            }
        }
        mConnected = false;
        MeasureHandler handler = this.heightHandler;
        if (handler != null) {
            // State 0 is pushed to the handler before it is released, so it sees a final state
            // change on teardown.
            handler.onMeasureStateChange(0);
        }
        mDeviceAddress = null;
        this.heightHandler = null;
        BleLogger.d("\u8eab\u9ad8\u4e00\u4f53\u673a\u8fde\u63a5\u670d\u52a1onDestroy");

        super.onDestroy();
        // Reset after `super.onDestroy()`, so the base-class teardown still runs on this instance.
        sInstance = null;
    }

    @Override
    public void onGetBattery(int i) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", i);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mDeviceAddress);
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onSupportHeartRate(boolean z) {
        // Unlike the battery and stable-weight broadcasts, this one carries no device address.
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_IS_SUPPORT_DATA");
        intent.putExtra("com.dravanex.scale.constant.IS_SUPPORT_HEART_DATA", z);
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onStableWeight(double d) {
        Intent intent = new Intent("com.dravanex.scale.constant.BROADCAST_GET_STABLE_WEIGHT");
        intent.putExtra("com.dravanex.scale.constant.STABLE_WEIGHT", d);
        intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", mDeviceAddress);
        LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onWriteData(UUID uuid, byte[] bArr) {
        // The UUID argument is ignored, and the bytes go through
        // `HeightScaleBleManager.writeData`. Nothing is written once the manager is null.
        HeightScaleBleManager manager = this.bleManager;
        if (manager != null) {
            manager.writeData(bArr);
        }
    }

    @Override
    public void onDisconnectRequested() {
        // A disconnect request from the decoder performs the complete teardown, including clearing
        // the singleton.
        onDestroy();
    }

    @Override
    public void onServicesDiscovered() {
        super.onServicesDiscovered();
        // CP30A scales use their own decoder
        if (this.bleScale.isCp30a()) {
            BleLogger.d(TAG, "CP30A\u903b\u8f91\u89e3\u6790\u5668");
            this.dataParser = new Cp30aDecoder(this.bleScale, this.bleUser, this);
        } else {
            BleLogger.d(TAG, "\u975eCP30A\u903b\u8f91\u89e3\u6790\u5668");
            this.dataParser = new DefaultHeightDecoder(this.bleScale, this.bleUser, this);
        }
        // Registering the decoder globally lets other code reach it through
        // `HeightDecoderManager`, and `onDestroy` unregisters it again.
        HeightDecoderManager.getInstance().setDecoder(this.dataParser);
    }

    @Override
    public void onDataWritten(UUID uuid) {

    }

    @Override
    @RequiresApi(api = 18)
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        if (this.dataParser == null) {
            return;
        }
        BleLogger.d("\u6536\u5230 " + BleLogger.byteToString(bluetoothGattCharacteristic.getValue()));
        // The characteristic's UUID is passed along with the raw value so the decoder can tell
        // which characteristic the bytes came from.
        this.dataParser.decode(bluetoothGattCharacteristic.getUuid(), bluetoothGattCharacteristic.getValue());
    }
}
