// Stand-in for a connected kitchen (food) scale (a BLE device that cannot be had here): it plays
// the scale's GATT side of the FFE0 frames that FoodDecoder reads.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A kitchen scale on FFE0 (FFE1 notify, FFE2 write) holding a load in grams, up to its capacity.
 * Once the phone subscribes it reports its status (type 16: unit code 0x02 at byte 7, status at
 * byte 8 - bit 0 complete, bit 1 stable, bit 2 error for a load over capacity - the weight at bytes
 * 9-10, features at 11: standby, tare, micro-measure; units at 12). The tare command (19, 32)
 * makes the scale tell that it tared (21, 1) and report 0 g; the micro-measure switch (33, on)
 * is answered with 34, 1. Commands are [type, length, value..., sum]; others are ignored.
 */
public class StandInFoodScale extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private final int capacity;
    private int grams;

    public StandInFoodScale(int grams, int capacity) {
        this.grams = grams;
        this.capacity = capacity;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = notifying(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(notify);
        service.addCharacteristic(writable(WRITE));
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(service);
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Collections.singletonList(notify);
    }

    @Override
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
        if (characteristic == notify) {
            sendStatus();
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] command) {
        if (!WRITE.equals(characteristic) || command == null || command.length < 4
                || (command[1] & 0xFF) != command.length || command[command.length - 1] != checksum(command)) {
            return;
        }
        if (command[0] == 19 && command[2] == 32) {
            grams = 0;
            send(notify, frame(21, 1));
            sendStatus();
        } else if (command[0] == 33) {
            send(notify, frame(34, 1));
        }
    }

    /**
     * What it advertises, as the bind screen finds a connected scale: flags, the FFE0 service,
     * manufacturer data of company 0x01A8 holding the internal model, then its name.
     */
    public byte[] advertisement(String name, String internalModel) {
        int model = Integer.parseInt(internalModel, 16);
        byte[] head = {0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xE0, (byte) 0xFF,
                0x05, (byte) 0xFF, (byte) 0xA8, 0x01, (byte) (model >> 8), (byte) model,
                (byte) (name.length() + 1), 0x09};
        byte[] record = java.util.Arrays.copyOf(head, head.length + name.length());
        System.arraycopy(name.getBytes(), 0, record, head.length, name.length());
        return record;
    }

    private void sendStatus() {
        boolean over = grams > capacity;
        int status = over ? 0b0000_0100 : 0b0000_0011;
        int shown = over ? capacity : grams;
        send(notify, new byte[]{16, 14, 0, 0, 0, 0, 1, 0x02, (byte) status, (byte) (shown >> 8), (byte) shown,
                0b0001_0101, 0b0000_0011, 0});
    }

    private static byte[] frame(int type, int value) {
        byte[] frame = {(byte) type, 4, (byte) value, 0};
        frame[3] = checksum(frame);
        return frame;
    }
}
