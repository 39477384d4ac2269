package sdk.device.wrist.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristDevice;

import app.lib.ble.profile.service.BleProfileConstants;
import sdk.ble.core.service.profile.BleProfileServiceManager;
import talnevex.core.ble.gatt.base.BleManager;
import wristband.ble.sdk.constants.BandConstants;
import wristband.ble.sdk.constants.BleStateConstants;

/**
 * The wristband connection behind WristBleHelper: one shared instance that connects through
 * WristBleManager, tells the app its state ("action_ble_state", a BleProfileConstants state) and
 * hands on each packet the band notifies ("action_decode_data", the bytes). Connected for an OTA,
 * it starts the upgrade once the band is ready.
 */
public class WristBleController extends BleProfileServiceManager implements WristBleManager.WristBleCallbacks {

    private static WristBleController instance;

    private WristBleManager bleManager;
    private boolean ready;
    private boolean ota;

    private WristBleController(Context context) {
        super(context);
    }

    /** Created on first use; disconnect clears it, so the next call builds a new one. */
    static WristBleController getInstance(Context context) {
        if (instance == null) {
            instance = new WristBleController(context);
        }
        return instance;
    }

    @Override
    protected BleManager createBleManager() {
        if (bleManager == null) {
            bleManager = new WristBleManager(context);
        }
        return bleManager;
    }

    public void connect(WristDevice device, boolean isOta) {
        ota = isOta;
        connect(device.getMac());
    }

    public void disconnect() {
        close();
    }

    /** BleProfileConstants.STATE_CONNECTED once the band is ready, STATE_CONNECTING before. */
    public int getConnectionState() {
        if (ready) {
            return BleProfileConstants.STATE_CONNECTED;
        }
        return connected ? BleProfileConstants.STATE_CONNECTING : BleProfileConstants.STATE_DISCONNECTED;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        ready = true;
        sendState();
        if (ota) {
            // A null payload on the OTA channel starts the upgrade.
            bleManager.sendCommand(null, BandConstants.UUID_FF01);
        }
    }

    @Override
    public void onDisconnected() {
        ready = false;
        super.onDisconnected();
        sendState();
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(BleStateConstants.ACTION_DECODE_DATA);
        intent.putExtra(BleStateConstants.EXTRA_DECODE_DATA, characteristic.getValue());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void close() {
        boolean wasConnected = connected;
        if (bleManager != null && connected) {
            bleManager.disconnect();
        }
        ready = false;
        super.close();
        if (wasConnected) {
            sendState();
        }
        instance = null;
    }

    private void sendState() {
        Intent intent = new Intent(BleStateConstants.ACTION_BLE_STATE);
        intent.putExtra(BleStateConstants.EXTRA_BLE_STATE, getConnectionState());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
