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
 * {@link #enterDfu} restarts it into its update mode, a legacy DFU bootloader (see there).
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
    private String bootloader;
    private BluetoothGattService dfuService;
    private BluetoothGattCharacteristic dfuControl;
    private final java.io.ByteArrayOutputStream image = new java.io.ByteArrayOutputStream();
    private int imageSize = -1;
    private boolean activated;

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
        return bootloader != null ? Arrays.asList(dfuService) : Arrays.asList(service, otaService);
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return bootloader != null ? Arrays.asList(dfuControl) : Arrays.asList(data, status, ota);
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

    /**
     * The band restarts into its update mode: it drops the phone and, as a legacy DFU bootloader,
     * advertises as "DfuTarg" from bootloaderAddress ({@link #advertisement}), where it answers only
     * there. Its service 1530 takes, on control point 1531 (answers notified as 0x10, the op code,
     * 1 success or 6 failed) and packet 1532: start (0x01, mode) with the three image sizes, the
     * image (0x03, then its bytes), validate (0x04: all the bytes announced came), then activate
     * and reset (0x05), after which it restarts with the new image ({@link #updatedImage}).
     */
    public void enterDfu(String bootloaderAddress) {
        UUID base = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
        dfuService = new BluetoothGattService(base, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        dfuControl = notifying(new UUID(0x000015311212EFDEL, base.getLeastSignificantBits()),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE);
        dfuService.addCharacteristic(dfuControl);
        dfuService.addCharacteristic(writable(new UUID(0x000015321212EFDEL, base.getLeastSignificantBits())));
        bootloader = bootloaderAddress;
        disconnect();
    }

    /** The advertisement of the band in its update mode: its name, "DfuTarg". */
    public byte[] advertisement() {
        byte[] name = "DfuTarg".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] record = new byte[2 + name.length];
        record[0] = (byte) (1 + name.length);
        record[1] = 0x09;
        System.arraycopy(name, 0, record, 2, name.length);
        return record;
    }

    /** The image the bootloader validated and started, or null before. */
    public byte[] updatedImage() {
        return activated ? image.toByteArray() : null;
    }

    @Override
    protected boolean answersLater() {
        return bootloader != null;
    }

    @Override
    protected boolean answers(String address) {
        return bootloader == null || bootloader.equals(address);
    }

    private void onDfuWrite(UUID characteristic, byte[] value) {
        if (!characteristic.equals(dfuControl.getUuid())) {
            if (imageSize < 0 && value.length == 12) {
                java.nio.ByteBuffer sizes = java.nio.ByteBuffer.wrap(value).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                imageSize = sizes.getInt(0) + sizes.getInt(4) + sizes.getInt(8);
                send(dfuControl, new byte[]{0x10, 0x01, 0x01});
            } else if (imageSize >= 0) {
                image.write(value, 0, value.length);
                if (image.size() == imageSize) send(dfuControl, new byte[]{0x10, 0x03, 0x01});
            }
            return;
        }
        if (value[0] == 0x04) {
            send(dfuControl, new byte[]{0x10, 0x04, (byte) (image.size() == imageSize ? 0x01 : 0x06)});
        } else if (value[0] == 0x05) {
            activated = image.size() == imageSize;
            disconnect();
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (bootloader != null) {
            onDfuWrite(characteristic, value);
            return;
        }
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
