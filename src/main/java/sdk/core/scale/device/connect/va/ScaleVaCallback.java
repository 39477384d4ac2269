/*
 * Handles GATT events for ScaleVAManager by reading and writing that manager's package-private
 * fields directly. On discovery it looks up the setup and command characteristics under the VA
 * service and reports support only if both exist. It then queues one setup request for the setup
 * characteristic. Read, notify and indicate events all forward the characteristic to the manager's
 * listener. Write completions drive the manager's write queue, and a disconnect drops the
 * characteristics and the in-flight marker.
 */
package sdk.core.scale.device.connect.va;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

import sdk.core.common.manager.base.BaseBleManager;
import sdk.core.scale.constant.VaConstants;

class ScaleVaCallback extends
        BaseBleManager<ScaleVAManager.Listener>.GattCallback {

    final ScaleVAManager outer;

    ScaleVaCallback(ScaleVAManager outer) {
        // GattCallback is an inner class of BaseBleManager, so each instance must be bound to the
        // manager whose state it uses.
        outer.super();
        this.outer = outer;
    }

    @Override
    protected Queue<BaseBleManager.Request> initGattServices(BluetoothGatt bluetoothGatt) {
        Queue<BaseBleManager.Request> requests = new LinkedList<BaseBleManager.Request>();

        // The single setup request targets writeCharacteristic, which isRequiredServiceSupported
        // assigned from the setup UUID.
        requests.add(BaseBleManager.Request.newSetupRequest(outer.writeCharacteristic));
        return requests;
    }

    @Override
    protected boolean isRequiredServiceSupported(BluetoothGatt bluetoothGatt) {
        UUID serviceUuid = VaConstants.VA_SERVICE_UUID;
        bluetoothGatt.getService(serviceUuid);
        outer.writeCharacteristic = outer.findCharacteristic(bluetoothGatt, serviceUuid, VaConstants.VA_SETUP_CHARACTERISTIC_UUID);
        outer.notifyCharacteristic = outer.findCharacteristic(bluetoothGatt, serviceUuid, VaConstants.VA_COMMAND_CHARACTERISTIC_UUID);

        // A device that exposes only one of the two characteristics is rejected, though the one it
        // found stays assigned.
        return outer.writeCharacteristic != null && outer.notifyCharacteristic != null;
    }

    /**
     * Indications, reads and notifications all reach the same listener method, so the listener has
     * to tell them apart by the characteristic passed in.
     */
    @Override
    protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
        ((ScaleVAManager.Listener) outer.callbacks).onCharacteristic(gattCharacteristic);
    }

    @Override
    protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
        ((ScaleVAManager.Listener) outer.callbacks).onCharacteristic(gattCharacteristic);
    }

    @Override
    protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic gattCharacteristic) {
        ((ScaleVAManager.Listener) outer.callbacks).onCharacteristic(gattCharacteristic);
    }

    @Override
    protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Every write completion ends the one in flight and sends the next queued command, if
        // there is one.
        outer.pendingValue = null;
        outer.processNextWrite();
    }

    @Override
    protected void onDeviceDisconnected() {
        // With these null, the manager's write logs and drops commands until the next discovery
        // assigns them again.
        outer.writeCharacteristic = null;
        outer.notifyCharacteristic = null;
        // a write in flight gets no completion now
        outer.pendingValue = null;
    }
}
