/*
 * Runs a BLE scale's GATT session on top of GattDeviceManager. On service discovery it picks one
 * of two characteristic layouts, depending on whether the primary service is present, and accepts
 * the device only when both a notify and a write characteristic are found. The init queue then
 * enables notifications or indications and may also read a data value and write a config value.
 * Every notification, indication and read result goes to callbacks.onCharacteristicData. Writes
 * made through writePrimary, writeDefault and writeAux go out one at a time: pendingValue marks
 * the write in flight, and each write callback calls writeNext to send the next one from
 * writeQueue.
 */
package device.ble.scale.connect.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.GattWriteData;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import device.ble.core.manager.base.GattDeviceManager;
import device.ble.scale.config.ScaleUuids;

public class ScaleGattManager extends GattDeviceManager<ScaleGattManager.ScaleCallbacks> {
    /**
     * Characteristic handles filled in by isRequiredServiceSupported; which of them stay null
     * depends on the layout branch taken there.
     */
    BluetoothGattCharacteristic serialNumberCharacteristic;
    BluetoothGattCharacteristic statusCharacteristic;
    BluetoothGattCharacteristic configCharacteristic;
    BluetoothGattCharacteristic extraCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;
    BluetoothGattCharacteristic primaryWriteCharacteristic;
    BluetoothGattCharacteristic fallbackWriteCharacteristic;
    BluetoothGattCharacteristic auxServiceCharacteristic;
    BluetoothGattCharacteristic dataCharacteristic;
    // Value of the write in flight; while it is set, further writes are queued.
    private byte[] pendingValue;
    /**
     * Writes that arrived while another was in flight, sent one per write callback in FIFO order.
     */
    private ConcurrentLinkedQueue<GattWriteData> writeQueue = new ConcurrentLinkedQueue<>();

    ScaleGattManager(Context context) {
        super(context);
    }

    /**
     * Bridges the base manager's GATT events to this scale: it discovers the characteristics,
     * builds the init steps and routes data to callbacks.
     */
    private final GattDeviceManager<ScaleCallbacks>.GattCallback gattCallback = new GattCallback() {

        @Override
        protected Queue<GattRequest> initGatt(BluetoothGatt gatt) {
            // Requests are added in this order: notifications on notifyCharacteristic, then
            // indications, then the data read, then the config write. The last three are added
            // only when the alternate layout found their characteristics.
            Queue<GattRequest> requests = new LinkedList<>();
            requests.add(GattRequest.newEnableNotificationsRequest(notifyCharacteristic));
            if (extraCharacteristic != null)
                requests.add(GattRequest.newEnableIndicationsRequest(extraCharacteristic));
            if (dataCharacteristic != null)
                requests.add(GattRequest.newReadRequest(dataCharacteristic));
            if (configCharacteristic != null)
                requests.add(GattRequest.newWriteRequest(configCharacteristic, new byte[]{0x42, 0x04}));
            return requests;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        @Override
        protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // The primary service's presence selects the layout. Only the status characteristic is
            // looked up in both branches.
            boolean hasGen2 = gatt.getService(ScaleUuids.PRIMARY_SERVICE) != null;
            statusCharacteristic = findCharacteristic(gatt, ScaleUuids.STATUS_SERVICE, ScaleUuids.STATUS_CHARACTERISTIC);
            if (hasGen2) {
                callbacks.onBasicServiceReady();
                notifyCharacteristic = findCharacteristic(gatt, ScaleUuids.PRIMARY_SERVICE, ScaleUuids.PRIMARY_NOTIFY_CHARACTERISTIC);
                fallbackWriteCharacteristic = findCharacteristic(gatt, ScaleUuids.PRIMARY_SERVICE, ScaleUuids.PRIMARY_WRITE_CHARACTERISTIC);
                // Device Information service and its Serial Number String characteristic
                BluetoothGattService deviceInfoService = gatt.getService(UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb"));
                if (deviceInfoService != null) {
                    serialNumberCharacteristic = deviceInfoService.getCharacteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"));
                }
            } else {
                notifyCharacteristic = findCharacteristic(gatt, ScaleUuids.ALTERNATE_SERVICE, ScaleUuids.ALTERNATE_NOTIFY_CHARACTERISTIC);
                fallbackWriteCharacteristic = findCharacteristic(gatt, ScaleUuids.ALTERNATE_SERVICE, ScaleUuids.ALTERNATE_WRITE_CHARACTERISTIC);
                extraCharacteristic = findCharacteristic(gatt, ScaleUuids.ALTERNATE_SERVICE, ScaleUuids.ALTERNATE_INDICATE_CHARACTERISTIC);
                primaryWriteCharacteristic = findCharacteristic(gatt, ScaleUuids.ALTERNATE_SERVICE, ScaleUuids.ALTERNATE_COMMAND_CHARACTERISTIC);
                dataCharacteristic = findCharacteristic(gatt, ScaleUuids.DATA_SERVICE, ScaleUuids.DATA_CHARACTERISTIC);
                configCharacteristic = findCharacteristic(gatt, ScaleUuids.ALTERNATE_SERVICE, ScaleUuids.ALTERNATE_CONFIG_CHARACTERISTIC);
            }
            // The aux service is checked separately from the layout, so either layout can also
            // enable writeAux.
            if (gatt.getService(ScaleUuids.AUX_SERVICE) != null) {
                auxServiceCharacteristic = findCharacteristic(gatt, ScaleUuids.AUX_SERVICE, ScaleUuids.AUX_CHARACTERISTIC);
                callbacks.onExtraServiceReady();
            }
            // False when either required handle is missing. Init steps use notifyCharacteristic
            // unconditionally, and fallbackWriteCharacteristic is the last write target.
            return notifyCharacteristic != null && fallbackWriteCharacteristic != null;
        }

        @Override
        protected void onCharacteristicNotified(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notify, indicate and read results all go to this one callback, so the receiver must
            // tell them apart by characteristic.
            callbacks.onCharacteristicData(characteristic);
        }

        @Override
        protected void onCharacteristicIndicated(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristicData(characteristic);
        }

        @Override
        protected void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            callbacks.onCharacteristicData(characteristic);
        }

        @Override
        protected void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each write completion drives the queue. For example, writePrimary(A) with nothing
            // pending writes A at once, and writePrimary(B) is queued. This callback then sends B,
            // and the next one finds the queue empty and clears pendingValue.
            writeNext();
        }

        @Override
        protected void onDeviceDisconnected() {
            // Clearing these handles makes writePrimary, writeDefault and writeConfig do nothing,
            // and writeStatus return false, until discovery runs again.
            notifyCharacteristic = null;
            fallbackWriteCharacteristic = null;
            extraCharacteristic = null;
            primaryWriteCharacteristic = null;
            dataCharacteristic = null;
            configCharacteristic = null;
            statusCharacteristic = null;
        }
    };

    @Override
    protected GattCallback getGattCallback() {
        return gattCallback;
    }

    /**
     * Called from the write callback. It either starts the next queued write, which keeps
     * pendingValue set, or marks the channel idle.
     */
    final void writeNext() {
        if (!writeQueue.isEmpty()) {
            GattWriteData poll = writeQueue.poll();
            writeValue(poll.getCharacteristic(), poll.getBytes());
        } else {
            pendingValue = null;
        }
    }

    private void writeValue(BluetoothGattCharacteristic writeCharacteristic, byte[] value) {
        // A null value does not mark a write as in flight, so later writes go out directly instead
        // of queueing.
        if (value != null) {
            pendingValue = value;
        }
        writeCharacteristic.setValue(value);
        boolean success = writeCharacteristic(writeCharacteristic);
        // If the write could not be issued, no write callback will call writeNext, so pendingValue
        // is cleared here to keep later writes from queueing forever.
        if (!success) {
            pendingValue = null;
        }
        // The aux ack fires right after the write is issued, whether or not it succeeded, and
        // before any write callback.
        if (writeCharacteristic.getUuid().toString().equals(ScaleUuids.AUX_CHARACTERISTIC.toString())) {
            callbacks.onCommandAck();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writePrimary(byte[] value) {
        // Uses the alternate layout's command characteristic when it exists, and otherwise the
        // layout's ordinary write characteristic.
        BluetoothGattCharacteristic writeCharacteristic = primaryWriteCharacteristic != null ? primaryWriteCharacteristic : fallbackWriteCharacteristic;
        if (writeCharacteristic != null) {
            // A pending value means a write is still in flight, so this one waits in the queue for
            // writeNext.
            if (pendingValue == null) {
                writeValue(writeCharacteristic, value);
            } else {
                GattWriteData request = new GattWriteData();
                request.setCharacteristic(writeCharacteristic);
                request.setBytes(value);
                writeQueue.add(request);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean writeStatus() {
        if (statusCharacteristic != null) {
            return readCharacteristic(statusCharacteristic);
        }
        return false;
    }

    /**
     * Only the primary-service layout fills serialNumberCharacteristic, so on the alternate layout
     * this does nothing. The value arrives through onCharacteristicData.
     */
    public void readSerialNumber() {
        if (serialNumberCharacteristic != null) {
            readCharacteristic(serialNumberCharacteristic);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeConfig(byte[] param) {
        // Writes directly, without checking pendingValue or using writeQueue.
        BluetoothGattCharacteristic writeCharacteristic = configCharacteristic != null ? configCharacteristic : fallbackWriteCharacteristic;
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(param);
            writeCharacteristic(writeCharacteristic);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeDefault(byte[] param) {
        // Always targets the layout's ordinary write characteristic, ignoring
        // primaryWriteCharacteristic.
        if (fallbackWriteCharacteristic != null) {
            if (pendingValue == null) {
                writeValue(fallbackWriteCharacteristic, param);
            } else {
                fallbackWriteCharacteristic.setValue(param);
                GattWriteData request = new GattWriteData();
                request.setCharacteristic(fallbackWriteCharacteristic);
                request.setBytes(param);
                writeQueue.add(request);
            }
        }
    }

    public void writeAux(byte[] param) {
        if (auxServiceCharacteristic != null) {
            // Queued like the other writes, and writeValue reports callbacks.onCommandAck for this
            // characteristic.
            if (pendingValue == null) {
                writeValue(auxServiceCharacteristic, param);
            } else {
                GattWriteData request = new GattWriteData();
                request.setCharacteristic(auxServiceCharacteristic);
                request.setBytes(param);
                writeQueue.add(request);
            }
        }
    }

    /**
     * Events this manager raises: readiness of the primary and aux services, incoming
     * characteristic data, and aux write acks.
     */
    public interface ScaleCallbacks extends device.ble.core.manager.base.DeviceCallbacks {
        void onCommandAck();

        void onBasicServiceReady();

        void onExtraServiceReady();

        void onCharacteristicData(BluetoothGattCharacteristic characteristic);
    }
}
