/*
 * Defines BLE lifecycle hooks for a scale decoder: readiness, the sequence number and raw GATT
 * characteristic updates.
 */
package talnevex.core.scale.decoder.impl.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import talnevex.core.scale.decoder.impl.ScaleDecoder;

public interface BleScaleController extends ScaleDecoder {
    void onBleReady();

    void onSequence(int sequence);

    void onCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
