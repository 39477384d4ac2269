// Stand-in for a wristband (a BLE device that cannot be had here): it plays the band's GATT side
// that WristBleManager talks to.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A wristband with service 0AF0 (0AF1 commands and 0AF6 control, written by the phone; 0AF2 data
 * and 0AF7 status, notified to it) and the OTA service FF00 whose FF01 the phone reads to start an
 * upgrade (it reads 0x01) and that indicates the upgrade's answers. Once the phone listens to the
 * status, the band pushes the data packets it holds on 0AF2, in order. A command frame written to
 * 0AF1 (0x08, the command code in two bytes, the setting) is answered on 0AF7 with 0x08, the code
 * and 0x01, or 0x00 for a code set to be refused. To 1010 it also tells, on 0AF2, the account it is
 * bound to (0x10, 0x03 0xF2, the id in ASCII; none for a new band).
 */
public class StandInWristband extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("00000af0-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND = UUID.fromString("00000af1-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA = UUID.fromString("00000af2-0000-1000-8000-00805f9b34fb");
    public static final UUID CONTROL = UUID.fromString("00000af6-0000-1000-8000-00805f9b34fb");
    public static final UUID STATUS = UUID.fromString("00000af7-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_SERVICE = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattService service;
    private final BluetoothGattService otaService;
    private final BluetoothGattCharacteristic data;
    private final BluetoothGattCharacteristic status;
    private final BluetoothGattCharacteristic ota;
    private final byte[][] packets;
    private final List<UUID> writtenTo = new ArrayList<>();
    private final List<Integer> refused = new ArrayList<>();
    private String boundTo = "";

    public StandInWristband(byte[]... packets) {
        this.packets = packets;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = notifying(DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        status = notifying(STATUS, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(writable(COMMAND));
        service.addCharacteristic(writable(CONTROL));
        service.addCharacteristic(data);
        service.addCharacteristic(status);
        otaService = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ota = notifying(OTA, BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_READ
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        ota.setValue(new byte[]{0x01});
        otaService.addCharacteristic(ota);
    }

    @Override
    public List<BluetoothGattService> services() {
        return Arrays.asList(service, otaService);
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Arrays.asList(data, status, ota);
    }

    /** The characteristic of each write in {@link #received()}. */
    public List<UUID> writtenTo() {
        return writtenTo;
    }

    /** Makes the band refuse the command with this code. */
    public void refuse(int command) {
        refused.add(command);
    }

    /** Binds the band to the account of this id, as an earlier phone left it. */
    public void bindTo(String accountId) {
        boundTo = accountId;
    }

    /** The band's shutter pressed: its camera command (0x0A 0x01) on the status characteristic. */
    public void pressShutter() {
        send(status, new byte[]{0x0A, 0x01});
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        writtenTo.add(characteristic);
        if (COMMAND.equals(characteristic) && value != null && value.length >= 3 && value[0] == 0x08) {
            int code = ((value[1] & 0xFF) << 8) | (value[2] & 0xFF);
            send(status, new byte[]{0x08, value[1], value[2], (byte) (refused.contains(code) ? 0x00 : 0x01)});
            if (code == 1010) {
                byte[] id = boundTo.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
                byte[] answer = new byte[3 + id.length];
                answer[0] = 0x10;
                answer[1] = value[1];
                answer[2] = value[2];
                System.arraycopy(id, 0, answer, 3, id.length);
                send(data, answer);
            }
        }
    }

    @Override
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
        if (characteristic == status) {
            for (byte[] packet : packets) {
                send(data, packet);
            }
        }
    }
}
