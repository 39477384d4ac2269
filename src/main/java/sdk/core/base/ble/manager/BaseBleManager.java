package sdk.core.base.ble.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

import app.lib.ble.profile.service.BleProfileCallbacks;
import talnevex.core.ble.gatt.base.BleManager;

/**
 * BleManager under the names the new WSP scale's manager uses: reads and writes are requested
 * ({@link #requestRead}, {@link #requestWrite}), and its device part is a {@link GattCallback},
 * told of each completed read, write and descriptor write.
 */
public abstract class BaseBleManager<E extends BleProfileCallbacks> extends BleManager<E> {

    protected BaseBleManager(Context context) {
        super(context);
    }

    @Override
    protected abstract GattCallback getGattCallback();

    /** Writes the characteristic's value; false while not connected or not writable. */
    protected boolean requestWrite(BluetoothGattCharacteristic characteristic) {
        return writeCharacteristic(characteristic);
    }

    /** Reads the characteristic; the value comes in {@link GattCallback#onCharacteristicValueRead}. */
    protected boolean requestRead(BluetoothGattCharacteristic characteristic) {
        return readCharacteristic(characteristic);
    }

    /** Switches the characteristic's notifications on. */
    protected boolean enableNotification(BluetoothGattCharacteristic characteristic) {
        return enableNotifications(characteristic);
    }

    /** An initialisation step: notifications of one characteristic. */
    public static class GattRequest extends Request {
        private GattRequest(Request request) {
            super(request);
        }

        public static GattRequest newEnableNotificationRequest(BluetoothGattCharacteristic characteristic) {
            return new GattRequest(Request.newEnableNotificationsRequest(characteristic));
        }
    }

    public abstract class GattCallback extends BleManagerGattCallback {

        @Override
        protected final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicValueRead(gatt, characteristic);
        }

        @Override
        protected final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicValueWritten(gatt, characteristic);
        }

        @Override
        protected final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
            onDescriptorValueWritten(gatt, descriptor);
        }

        protected void onCharacteristicValueRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onCharacteristicValueWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        }

        protected void onDescriptorValueWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
        }
    }
}
