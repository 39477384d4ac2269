// Stand-in for a CP30A height scale (a BLE device that cannot be had here): it plays the scale's
// GATT side that HeightScaleBleManager talks to in CP30A mode and HeightCp30aDecoder reads.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A CP30A on service 78B2 (8A82 indicated to the phone, 8A83 written by it). Once the phone
 * listens it sends its result as a 12-byte 0x10 frame: check status, unit, the weight in tenths of
 * a kg (two bytes, high first), 1 and the height in tenths of a cm (two bytes), the resistance (two
 * bytes) and a spare byte. A scale set to stumble first sends a frame cut to 10 bytes. The phone
 * answers a result with the stop command (0x1F).
 */
public class StandInCp30aScale extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("000078b2-0000-1000-8000-00805f9b34fb");
    public static final UUID INDICATE = UUID.fromString("00008a82-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("00008a83-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic indicate;
    private final int weightTenths;
    private final int heightTenths;
    private final int resistance;
    private final boolean stumble;

    public StandInCp30aScale(int weightTenths, int heightTenths, int resistance, boolean stumble) {
        this.weightTenths = weightTenths;
        this.heightTenths = heightTenths;
        this.resistance = resistance;
        this.stumble = stumble;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        indicate = notifying(INDICATE, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        service.addCharacteristic(indicate);
        service.addCharacteristic(writable(WRITE));
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(service);
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Collections.singletonList(indicate);
    }

    @Override
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
        byte[] result = {0x10, 12, 1, 1, (byte) (weightTenths >> 8), (byte) weightTenths, 1,
                (byte) (heightTenths >> 8), (byte) heightTenths, (byte) (resistance >> 8), (byte) resistance, 0};
        if (stumble) {
            send(indicate, java.util.Arrays.copyOf(result, 10));
        }
        send(indicate, result);
    }
}
