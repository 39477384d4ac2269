// Stand-in for a height meter (a BLE device that cannot be had here): it plays the meter's GATT
// side of the FFF0 protocol that HeightDecoderImpl and HeightDoubleDecoderImpl read.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A height meter on GATT service FFF0 with FFF1 (notify, meter to phone) and FFF2 (write, phone
 * to meter).
 * <p>
 * A measuring meter, once the phone listens, sends its reading as a 12-byte 0xFA frame (byte 5 the
 * unit: 1 cm, 2 ft, 3 inch; byte 6 whole units; byte 7 tenths) and then the 0xFC frame that
 * releases it (byte 5 = 1).
 * <p>
 * A dual-mode (Wi-Fi) meter introduces itself with a 15-byte 0x12 frame carrying its device type in
 * byte 2. Asked for its Wi-Fi information (0x55), it sends the text Base64-encoded in 0x56 packets
 * of up to 16 bytes: [0x56, index, total << 4 | number, bytes..., sum]. When the phone has
 * acknowledged the last packet (0x57 with that packet's byte 2) it sends 0x58, which the phone
 * acknowledges with 0x59. Phone commands are [command, length, value..., sum]; one with a wrong
 * length or sum is ignored.
 */
public class StandInHeightMeter extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private final int[] reading;
    private final int deviceType;
    private final int wifiIndex;
    private final String wifiInfo;
    private int lastPacket;

    private StandInHeightMeter(int[] reading, int deviceType, int wifiIndex, String wifiInfo) {
        this.reading = reading;
        this.deviceType = deviceType;
        this.wifiIndex = wifiIndex;
        this.wifiInfo = wifiInfo;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = notifying(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(notify);
        service.addCharacteristic(writable(WRITE));
    }

    /** A meter that measures: unit code 1 cm, 2 ft, 3 inch; the height as whole units and tenths. */
    public static StandInHeightMeter measuring(int unit, int whole, int tenths) {
        return new StandInHeightMeter(new int[]{unit, whole, tenths}, 0, 0, null);
    }

    /** A dual-mode meter of the given device type holding Wi-Fi information text at an index. */
    public static StandInHeightMeter dualMode(int deviceType, int wifiIndex, String wifiInfo) {
        return new StandInHeightMeter(null, deviceType, wifiIndex, wifiInfo);
    }

    /**
     * What a Bluetooth meter advertises while it waits to be found: the flags, its service 8BA0,
     * the company id 0xFFFF with two bytes of manufacturer data, and its name.
     */
    public static byte[] advertisement(String name) {
        byte[] head = {0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xA0, (byte) 0x8B,
                0x05, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x01,
                (byte) (name.length() + 1), 0x09};
        byte[] record = java.util.Arrays.copyOf(head, head.length + name.length());
        System.arraycopy(name.getBytes(StandardCharsets.US_ASCII), 0, record, head.length, name.length());
        return record;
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
        if (reading != null) {
            send(notify, new byte[]{(byte) 0xFA, 0, 0, 0, 0, (byte) reading[0], (byte) reading[1], (byte) reading[2], 0, 0, 0, 0});
            send(notify, new byte[]{(byte) 0xFC, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        } else {
            send(notify, new byte[]{0x12, 15, (byte) deviceType, 0, 0, 0, 0, 0, 0, 0x00, 0x03, 1, 2, 0x01, 0x00});
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] command) {
        if (!WRITE.equals(characteristic) || command == null || command.length < 3
                || (command[1] & 0xFF) != command.length || command[command.length - 1] != checksum(command)) {
            return;
        }
        if (command[0] == 0x55 && wifiInfo != null) {
            byte[] text = Base64.encode(wifiInfo.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            int total = (text.length + 15) / 16;
            for (int i = 0; i < total; i++) {
                int from = i * 16;
                int size = Math.min(16, text.length - from);
                byte[] packet = new byte[size + 4];
                packet[0] = 0x56;
                packet[1] = (byte) wifiIndex;
                packet[2] = (byte) (total << 4 | (i + 1));
                System.arraycopy(text, from, packet, 3, size);
                packet[packet.length - 1] = checksum(packet);
                send(notify, packet);
            }
            lastPacket = total << 4 | total;
        } else if (command[0] == 0x57 && lastPacket != 0 && (command[2] & 0xFF) == lastPacket) {
            send(notify, new byte[]{0x58, 4, 1, 0x5D});
        }
    }
}
