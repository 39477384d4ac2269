package talnevex.core.ble.decoder.firmware.ota;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * Firmware upgrade over the OTA service 0x8018: a start command, the firmware in 4096-byte
 * sectors, each acknowledged by the device, and an end command.
 */
public interface OtaDecoder {

    void onStart();

    /** Handles a notification from one of the OTA characteristics. */
    void dispatchNotify(UUID uuid, byte[] data);

    void onUpdate(UUID uuid, double progress, int total, double avg, int current);

    /** The bytes one write may carry (the MTU less the ATT header). */
    void setPacketSize(int value);

    /** Called once the device has confirmed a write. */
    void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    /** Sends the start command carrying the firmware length. */
    void postCommandStart();
}
