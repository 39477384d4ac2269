package sdk.core.common.manager.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.Queue;

import talnevex.core.ble.gatt.base.BleManager;

/**
 * BleManager under the names the VA scale's manager uses: the device part is a {@link GattCallback}
 * made by {@link #createCallback}, whose initialisation is {@link GattCallback#initGattServices}.
 */
public abstract class BaseBleManager<L extends ManagerCallbacks> extends BleManager<L> {

    protected BaseBleManager(Context context) {
        super(context);
    }

    protected abstract GattCallback createCallback();

    @Override
    protected BleManagerGattCallback getGattCallback() {
        return createCallback();
    }

    /** Writes the characteristic's value; false while not connected or not writable. */
    protected boolean writeCharacteristicValue(BluetoothGattCharacteristic characteristic) {
        return writeCharacteristic(characteristic);
    }

    public abstract class GattCallback extends BleManagerGattCallback {

        protected abstract Queue<Request> initGattServices(BluetoothGatt gatt);

        @Override
        protected Queue<Request> initGatt(BluetoothGatt gatt) {
            return initGattServices(gatt);
        }
    }
}
