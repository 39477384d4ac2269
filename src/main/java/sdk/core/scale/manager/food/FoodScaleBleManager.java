/*
 * Discovers the food scale's FFE0 service, subscribes to FFE1 and passes each notified
 * characteristic to the Callback, while write() sends command bytes to FFE2. Both characteristics
 * are looked up during service discovery, kept for the connection and cleared on disconnect, so
 * write() has an effect only while they are known.
 */
package sdk.core.scale.manager.food;

import static sdk.device.scale.constant.BleConstants.FFE0_SERVICE_UUID;
import static sdk.device.scale.constant.BleConstants.FFE1_CHAR_UUID;
import static sdk.device.scale.constant.BleConstants.FFE2_CHAR_UUID;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

import app.lib.ble.profile.service.BleProfileCallbacks;
import sdk.core.ble.service.base.BaseBleManager;

/**
 * The connected food scale's GATT side: service FFE0, notifications on FFE1, commands written to
 * FFE2 (the scales' layout, BleConstants).
 */
public class FoodScaleBleManager extends BaseBleManager<FoodScaleBleManager.Callback> {
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    private final BleManagerGattCallback gattCallback = new BleManagerGattCallback() {
        @Override
        protected Queue<Request> initGatt(BluetoothGatt gatt) {
            Queue<Request> requests = new LinkedList<>();
            // Only FFE1 is subscribed; FFE2 is used for writing only.
            requests.add(Request.newEnableNotificationsRequest(notifyCharacteristic));
            return requests;
        }

        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            notifyCharacteristic = findCharacteristic(gatt, FFE0_SERVICE_UUID, FFE1_CHAR_UUID);
            writeCharacteristic = findCharacteristic(gatt, FFE0_SERVICE_UUID, FFE2_CHAR_UUID);
            // Both characteristics must exist for the device to count as supported.
            return notifyCharacteristic != null && writeCharacteristic != null;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristicChanged(characteristic);
        }

        @Override
        protected void onDeviceDisconnected() {
            // Cleared so that a write() after the link drops sends nothing instead of using a
            // characteristic of the old connection.
            notifyCharacteristic = null;
            writeCharacteristic = null;
        }
    };

    public FoodScaleBleManager(Context context) {
        super(context);
    }

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return gattCallback;
    }

    @Override
    public void write(byte[] data) {
        // Commands written before discovery or after a disconnect are dropped without error.
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(data);
            writeCharacteristic(writeCharacteristic);
        }
    }

    /**
     * Receives the characteristic itself; its value holds the notified bytes.
     */
    public interface Callback extends BleProfileCallbacks {
        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);
    }
}
