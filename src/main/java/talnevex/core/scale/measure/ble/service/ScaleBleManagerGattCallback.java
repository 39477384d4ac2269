/*
 * Connects the scale's GATT link to ScaleBleManager: when services are checked it looks up the
 * FFE0 command, payload and optional Wi-Fi config characteristics plus the optional OTA pair, and
 * stores them in the manager's fields. initGatt then builds the notification requests from those
 * same fields, so it depends on isRequiredServiceSupported having filled them in. Reads,
 * notifications and indications all go to the callbacks' onDataReceived, and write confirmations
 * go to onDataWritten. On disconnect every stored characteristic is cleared.
 */
package talnevex.core.scale.measure.ble.service;

import static sdk.device.scale.constant.BleConstants.FFE0_SERVICE_UUID;
import static sdk.device.scale.constant.BleConstants.FFE1_CHAR_UUID;
import static sdk.device.scale.constant.BleConstants.FFE2_CHAR_UUID;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.RequiresApi;

import java.util.LinkedList;
import java.util.Queue;

import sdk.scale.ble.constant.BleConst;
import scale.sdk.ble.constant.OtaConstants;
import talnevex.core.ble.gatt.base.BleManager;

class ScaleBleManagerGattCallback extends
        BleManager<ScaleBleManager.Callbacks>.BleManagerGattCallback {
    final ScaleBleManager manager;

    ScaleBleManagerGattCallback(ScaleBleManager manager) {
        // The base callback is an inner class of BleManager, so the qualified super call binds
        // this callback to the given manager as its enclosing instance.
        manager.super();
        this.manager = manager;
    }

    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
        // The queue is returned to the base class, which takes the requests in insertion order.
        Queue<BleManager.Request> requests = new LinkedList<>();
        // The command characteristic is always enabled first; it is non-null whenever
        // isRequiredServiceSupported accepted the device.
        requests.add(BleManager.Request.newEnableNotificationsRequest(this.manager.commandCharacteristic));
        if (this.manager.configCharacteristic != null) {
            requests.add(BleManager.Request.newEnableNotificationsRequest(this.manager.configCharacteristic));
        }
        // the acknowledgements of a firmware update come on the OTA characteristics
        if (this.manager.otaDataCharacteristic != null && this.manager.otaCommandCharacteristic != null) {
            // Both OTA characteristics must be present; if only one was found, neither gets
            // notifications.
            requests.add(BleManager.Request.newEnableNotificationsRequest(this.manager.otaDataCharacteristic));
            requests.add(BleManager.Request.newEnableNotificationsRequest(this.manager.otaCommandCharacteristic));
        }
        return requests;
    }

    @RequiresApi(api = 18)
    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        // Null when the scale has no FFE0 service; the three FFE0 fields then keep their old
        // values, which are null after a disconnect, so support is refused.
        BluetoothGattService pulseOximeterService = gatt.getService(FFE0_SERVICE_UUID);
        if (pulseOximeterService != null) {
            this.manager.commandCharacteristic = this.manager.findCharacteristic(gatt, FFE0_SERVICE_UUID, FFE1_CHAR_UUID);
            this.manager.payloadCharacteristic = this.manager.findCharacteristic(gatt, FFE0_SERVICE_UUID, FFE2_CHAR_UUID);
            // Only the dual-mode scale has this characteristic, so null is expected on other
            // scales and is not checked here.
            this.manager.configCharacteristic = this.manager.findCharacteristic(gatt, FFE0_SERVICE_UUID, BleConst.CONFIG_CHARACTERISTIC_UUID);
        }
        // The OTA service is looked up whether or not FFE0 exists, so these fields are set on any
        // scale that has it.
        this.manager.otaDataCharacteristic = this.manager.findCharacteristic(gatt, OtaConstants.UUID_00008018, OtaConstants.UUID_00008020);
        this.manager.otaCommandCharacteristic = this.manager.findCharacteristic(gatt, OtaConstants.UUID_00008018, OtaConstants.UUID_00008022);
        // Only the command and payload characteristics decide support; config and OTA stay
        // optional.
        return this.manager.commandCharacteristic != null && this.manager.payloadCharacteristic != null;
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // All three inbound paths carry the characteristic itself, so the service can tell sources
        // apart by UUID.
        this.manager.callbacks.onDataReceived(characteristic);
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.manager.callbacks.onDataReceived(characteristic);
    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.manager.callbacks.onDataReceived(characteristic);
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.manager.callbacks.onDataWritten(characteristic);
    }

    @Override
    protected void onDeviceDisconnected() {
        // With these cleared, the null checks in ScaleBleManager's send methods make any write
        // after a disconnect do nothing until services are checked again.
        this.manager.commandCharacteristic = null;
        this.manager.payloadCharacteristic = null;
        this.manager.configCharacteristic = null;
        this.manager.otaDataCharacteristic = null;
        this.manager.otaCommandCharacteristic = null;
    }
}
