// Stand-in for a VA scale (a BLE device that cannot be had here): its GATT side as ScaleVAManager
// finds it. What the VA scale's commands mean is nowhere in the tree, so it answers each command
// by notifying the same bytes back.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A VA scale: service FFA0 with the set-up characteristic FFA1 (notify, scale to phone) and the
 * command characteristic FFA2 (write, phone to scale). Every command is kept in received() and
 * echoed on FFA1. Once the phone subscribes it sends the frames it was made with (weights as
 * {@link #weightFrame} builds them).
 */
public class StandInVaScale extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb");
    public static final UUID SETUP = UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND = UUID.fromString("0000ffa2-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic setup;
    private final List<byte[]> frames = new ArrayList<>();

    public StandInVaScale(byte[]... frames) {
        Collections.addAll(this.frames, frames);
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        setup = notifying(SETUP, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(setup);
        service.addCharacteristic(writable(COMMAND));
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(service);
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Collections.singletonList(setup);
    }

    /** A weight frame: [0x10, 5, weight high, weight low (hundredths of a kg), byte sum]. */
    public static byte[] weightFrame(double kg) {
        int weight = (int) Math.round(kg * 100);
        byte[] frame = {0x10, 5, (byte) (weight >> 8), (byte) weight, 0};
        frame[4] = checksum(frame);
        return frame;
    }

    @Override
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
        for (byte[] frame : frames) {
            send(setup, frame);
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (COMMAND.equals(characteristic)) {
            send(setup, value.clone());
        }
    }
}
