// Stand-in for a scale's firmware-update service (part of a BLE device that cannot be had here): the
// OTA service 0x8018 whose transfer OtaDecoderImpl runs, served by StandInOtaScale and StandInOtaWspScale.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The OTA service 0x8018: the phone writes 20-byte commands to 0x8022 (id in two bytes, low first,
 * the payload, the CRC-16/XMODEM of the first 18 bytes last) and the firmware to 0x8020 in packets
 * [sector low, sector high, sequence, data], the last of a sector with sequence 0xFF and the
 * sector's CRC after its data. The scale checks each command's CRC, that the packets of a sector
 * come in order, the sector's CRC and index, and at the end command that it holds as many bytes as
 * the start command announced. It answers a command on 0x8022 with [3, 0, command id, 0, status, 0]
 * and a sector on 0x8020 with [sector low, sector high, status, 0]; status 0 is success. An
 * accepted update is kept ({@link #firmware()}).
 */
public class StandInOta {
    public static final UUID OTA_SERVICE = UUID.fromString("00008018-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_DATA = UUID.fromString("00008020-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_COMMAND = UUID.fromString("00008022-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService ota;
    private final BluetoothGattCharacteristic data;
    private final BluetoothGattCharacteristic command;
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    private final ByteArrayOutputStream sector = new ByteArrayOutputStream();
    private long announced = -1;
    private int nextSequence;
    private boolean broken;
    private byte[] firmware;

    private final StandInPeripheral device;

    StandInOta(StandInPeripheral device) {
        this.device = device;
        ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int properties = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        data = StandInPeripheral.notifying(OTA_DATA, properties);
        command = StandInPeripheral.notifying(OTA_COMMAND, properties);
        ota.addCharacteristic(data);
        ota.addCharacteristic(command);
    }

    /** The firmware the scale accepted, or null while no update has ended well. */
    synchronized byte[] firmware() {
        return firmware;
    }

    BluetoothGattService service() {
        return ota;
    }

    List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Arrays.asList(data, command);
    }

    /** Takes a write to the OTA service; false for another characteristic. */
    synchronized boolean onWrite(UUID characteristic, byte[] value) {
        if (OTA_COMMAND.equals(characteristic)) {
            onCommand(value);
        } else if (OTA_DATA.equals(characteristic)) {
            onPacket(value);
        } else {
            return false;
        }
        return true;
    }

    private void onCommand(byte[] frame) {
        if (frame.length != 20 || crc(frame, 0, 18) != word(frame, 18)) {
            return;
        }
        int id = word(frame, 0);
        int status = 0;
        if (id == 1) {
            announced = (frame[2] & 0xFFL) | (frame[3] & 0xFFL) << 8 | (frame[4] & 0xFFL) << 16 | (frame[5] & 0xFFL) << 24;
            image.reset();
            sector.reset();
            nextSequence = 0;
            broken = false;
            firmware = null;
        } else if (id == 2) {
            status = broken || image.size() != announced ? 1 : 0;
            if (status == 0) {
                firmware = image.toByteArray();
            }
        } else {
            return;
        }
        device.send(command, new byte[]{3, 0, (byte) id, 0, (byte) status, 0});
    }

    private void onPacket(byte[] packet) {
        int index = word(packet, 0);
        int sequence = packet[2] & 0xFF;
        if (sequence != 0xFF) {
            if (sequence != nextSequence) {
                broken = true;
            }
            nextSequence++;
            sector.write(packet, 3, packet.length - 3);
            return;
        }
        sector.write(packet, 3, packet.length - 5);
        byte[] bytes = sector.toByteArray();
        boolean good = !broken && index * 4096 == image.size() && crc(bytes, 0, bytes.length) == word(packet, packet.length - 2);
        if (good) {
            image.write(bytes, 0, bytes.length);
        } else {
            broken = true;
        }
        sector.reset();
        nextSequence = 0;
        device.send(data, new byte[]{(byte) index, (byte) (index >> 8), (byte) (good ? 0 : 1), 0});
    }

    private static int word(byte[] bytes, int at) {
        return (bytes[at] & 0xFF) | (bytes[at + 1] & 0xFF) << 8;
    }

    /** CRC-16/XMODEM (polynomial 0x1021, starting at 0). */
    private static int crc(byte[] bytes, int from, int length) {
        int crc = 0;
        for (int i = from; i < from + length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
