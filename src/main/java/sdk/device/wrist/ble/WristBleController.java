package sdk.device.wrist.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.scanner.ScannerController;
import com.dravanex.wrist.model.WristDevice;

import app.client.module.wrist.constant.WristKeys;
import shared.hardware.ble.utils.MacUtils;

import app.lib.ble.profile.service.BleProfileConstants;
import sdk.ble.core.service.profile.BleProfileServiceManager;
import talnevex.core.ble.gatt.base.BleManager;
import wristband.ble.sdk.constants.BandConstants;
import wristband.ble.sdk.constants.BleStateConstants;
import wristband.ble.sdk.constants.WristCommandConstants;

/**
 * The wristband connection behind WristBleHelper: one shared instance that connects through
 * WristBleManager, tells the app its state ("action_ble_state", a BleProfileConstants state) and
 * hands on each packet the band notifies ("action_decode_data", the bytes). Connected for an OTA,
 * it starts the upgrade once the band is ready. While connected, its WristCommandReceiver writes
 * the commands WristCommander sends, and the band's answers on its status characteristic come back
 * as command states ("action_cmd_state"). When the band drops the link it is looked for in its update
 * mode: its bootloader advertising as WristKeys.dfuTarget from MacUtils.toDfuMac of the band's
 * address, once seen, is the app's wrist state 10 ("action_wrist_state").
 */
public class WristBleController extends BleProfileServiceManager implements WristBleManager.WristBleCallbacks {

    /** The band's camera command (0x0A 0x01 on 0AF7, its shutter pressed), told to the camera screen. */
    public static final String ACTION_TAKE_PHOTO = "action_wrist_take_photo";

    private static WristBleController instance;

    private WristBleManager bleManager;
    private boolean ready;
    private boolean ota;
    private WristCommandReceiver commandReceiver;
    private static final String DFU_SCAN_ID = "wrist_dfu";
    private String dfuAddress;
    private final BroadcastReceiver dfuFinder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ScanResult found = intent.getParcelableExtra("extra_device_appear");
            if (found != null && WristKeys.dfuTarget.equals(found.getName()) && found.getMac().equals(dfuAddress)) {
                stopDfuWatch();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BleStateConstants.ACTION_WRIST_STATE)
                        .putExtra(BleStateConstants.EXTRA_WRIST_STATE, BleStateConstants.CODE_10));
            }
        }
    };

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
        if (commandReceiver == null) {
            commandReceiver = new WristCommandReceiver(bleManager);
            LocalBroadcastManager.getInstance(context).registerReceiver(commandReceiver,
                    new IntentFilter(WristCommandConstants.ACTION_SEND_CMD));
        }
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
        stopDfuWatch();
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
        if (dfuAddress == null && deviceAddress != null) {
            dfuAddress = MacUtils.INSTANCE.toDfuMac(deviceAddress);
            LocalBroadcastManager.getInstance(context).registerReceiver(dfuFinder, new IntentFilter("action_device_appear"));
            ScannerController.startScan(context, DFU_SCAN_ID, null);
        }
    }

    private void stopDfuWatch() {
        if (dfuAddress != null) {
            dfuAddress = null;
            LocalBroadcastManager.getInstance(context).unregisterReceiver(dfuFinder);
            ScannerController.stopScan(context, DFU_SCAN_ID);
        }
    }

    @Override
    public void onCharacteristicReceived(BluetoothGattCharacteristic characteristic) {
        if (BandConstants.UUID_AF7.equals(characteristic.getUuid().toString())
                && WristCommandReceiver.isAnswer(characteristic.getValue())) {
            WristCommandReceiver.onAnswer(context, characteristic.getValue());
            return;
        }
        byte[] value = characteristic.getValue();
        if (BandConstants.UUID_AF7.equals(characteristic.getUuid().toString())
                && value != null && value.length == 2 && value[0] == 0x0A && value[1] == 0x01) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_TAKE_PHOTO));
            return;
        }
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
        stopDfuWatch();
        super.close();
        if (commandReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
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
