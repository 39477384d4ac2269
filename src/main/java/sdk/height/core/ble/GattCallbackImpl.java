/*
 * Drives the GATT side of the height meter connection for its enclosing manager, reading and
 * writing the manager's fields directly. Service discovery picks the notify and write
 * characteristics, and setup then enables notifications. Every notify, read or write result is
 * forwarded to the manager's callbacks. A finished write starts the manager's next queued write,
 * and a disconnect drops the notify characteristic and all queued data.
 */
package sdk.height.core.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.RequiresApi;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import talnevex.core.ble.gatt.base.BleManager;

class GattCallbackImpl extends BleManager<HeightBleManager.Callback>.BleManagerGattCallback {
    final HeightBleManager outer;

    GattCallbackImpl(final HeightBleManager outer) {
        // Qualified super call, needed because the base callback is an inner class of BleManager
        // and must be bound to this manager instance.
        outer.super();
        this.outer = outer;
    }

    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
        Queue<BleManager.Request> result = new LinkedList<>();
        // This field is filled only by isRequiredServiceSupported, so when no notify
        // characteristic was found the setup queue is empty.
        if (outer.notifyCharacteristic != null) {
            result.add(BleManager.Request.newEnableNotificationsRequest(outer.notifyCharacteristic));
        }
        return result;
    }

    @RequiresApi(api = 18)
    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {

        //UUIDs for notification and write characteristics
        BluetoothGattService service33 = gatt.getService(UUID.fromString("E4648BA0-EE01-11E8-B568-0800200C9A66"));
        BluetoothGattService serviceOld = gatt.getService(UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB"));

        if (service33 != null) {
            outer.notifyCharacteristic = service33
                    .getCharacteristic(UUID.fromString("E4648BA1-EE01-11E8-B568-0800200C9A66"));
        }

        // Checked after the first service, so when a device offers both, the FFF1 characteristic
        // replaces the one found above; the write characteristic comes only from this service.
        if (serviceOld != null) {
            outer.notifyCharacteristic = serviceOld
                    .getCharacteristic(UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB"));
            outer.writeCharacteristic = serviceOld
                    .getCharacteristic(UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB"));
        }
        // A device is accepted with a notify characteristic alone, even when no write
        // characteristic was found.
        return outer.notifyCharacteristic != null;
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        outer.callbacks.onCharacteristic(characteristic);
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        outer.callbacks.onCharacteristic(characteristic);
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        outer.callbacks.onCharacteristic(characteristic);
        onWriteComplete(gatt, characteristic);
    }

    private void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        outer.writeNext();
    }

    @Override
    protected void onDeviceDisconnected() {
        outer.notifyCharacteristic = null;
        // A write in flight gets no completion now, and what waited for it was for this connection.
        outer.pendingData = null;
        outer.dataQueue.clear();
    }


}
