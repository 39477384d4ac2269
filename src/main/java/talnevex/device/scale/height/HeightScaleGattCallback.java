/*
 * Handles GATT events for HeightScaleBleManager by reading and writing its fields directly.
 * Service discovery uses the manager's cp30aMode to pick the CP30A or the default service, and
 * stores the notify and write characteristics on the manager. initGatt then subscribes to that
 * stored notify characteristic. Reads, notifications and indications all reach onDataReceived,
 * while write completions and indications call writeNext to release the next queued packet. A
 * disconnect resets the characteristics and the write queue, so the next connection starts idle.
 */
package talnevex.device.scale.height;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.RequiresApi;

import java.util.LinkedList;
import java.util.Queue;

import talnevex.core.ble.gatt.base.BleManager;
import talnevex.device.common.util.BleLogger;
import talnevex.device.scale.constant.ScaleUuids;

class HeightScaleGattCallback extends BleManager<HeightScaleBleManager.HeightScaleCallbacks>.BleManagerGattCallback {
    final HeightScaleBleManager manager;

    HeightScaleGattCallback(HeightScaleBleManager scaleManager) {
        // The qualified super call binds this inner callback class to the given manager instance.
        scaleManager.super();
        this.manager = scaleManager;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // The status is not checked, so a failed write still advances the queue instead of leaving
        // currentWrite set.
        this.manager.writeNext();
    }

    @Override
    protected Queue<BleManager.Request> initGatt(BluetoothGatt gatt) {
        LinkedList<BleManager.Request> requests = new LinkedList<>();
        if (this.manager.cp30aMode) {
            // Indications pair with the writeNext call in onCharacteristicIndicated, which treats
            // each indication as the reply to the current write.
            requests.add(BleManager.Request.newEnableIndicationsRequest(this.manager.notifyCharacteristic));
        } else {
            requests.add(BleManager.Request.newEnableNotificationsRequest(this.manager.notifyCharacteristic));
        }
        return requests;
    }

    @Override
    @RequiresApi(api = 18)
    protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
        if (this.manager.cp30aMode) {
            BluetoothGattService bgs = gatt.getService(ScaleUuids.CP30A_SERVICE_UUID);
            if (bgs != null) {
                this.manager.notifyCharacteristic = this.manager.getCharacteristic(gatt, ScaleUuids.CP30A_SERVICE_UUID, ScaleUuids.CP30A_NOTIFY_UUID);
                this.manager.writableCharacteristic = this.manager.getCharacteristic(gatt, ScaleUuids.CP30A_SERVICE_UUID, ScaleUuids.CP30A_WRITE_UUID);
            }
            BleLogger.log("HeightScaleBleManager", "走CP30A逻辑");
        } else {
            BluetoothGattService ffy4 = gatt.getService(ScaleUuids.SERVICE_UUID);
            if (ffy4 != null) {
                this.manager.notifyCharacteristic = this.manager.getCharacteristic(gatt, ScaleUuids.SERVICE_UUID, ScaleUuids.NOTIFY_UUID);
                this.manager.writableCharacteristic = this.manager.getCharacteristic(gatt, ScaleUuids.SERVICE_UUID, ScaleUuids.WRITE_UUID);
            }
        }
        // A missing service leaves both fields null, since a disconnect clears them, so the device
        // is rejected unless both characteristics were found.
        if (this.manager.notifyCharacteristic == null || this.manager.writableCharacteristic == null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((HeightScaleBleManager.HeightScaleCallbacks) this.manager.callbacks).onDataReceived(characteristic);
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((HeightScaleBleManager.HeightScaleCallbacks) this.manager.callbacks).onDataReceived(characteristic);
    }

    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        ((HeightScaleBleManager.HeightScaleCallbacks) this.manager.callbacks).onDataReceived(characteristic);
        // In CP30A mode an indication counts as the reply to the outstanding write, so the next
        // queued packet is released.
        this.manager.writeNext();
    }

    @Override
    protected void onDeviceDisconnected() {
        this.manager.notifyCharacteristic = null;
        this.manager.writableCharacteristic = null;
        // A write left unanswered by the lost link holds no queue for the next connection.
        this.manager.writeQueue.clear();
        // With currentWrite null, the next writeData call sends at once instead of queueing behind
        // a write that will never complete.
        this.manager.currentWrite = null;
    }
}
