/*
 * Receives a GATT characteristic after a read, together with the int status the read ended with.
 */
package garsabex.core.device.wsp.listener;

import android.bluetooth.BluetoothGattCharacteristic;

public interface CharacteristicReadListener {
    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status);
}
