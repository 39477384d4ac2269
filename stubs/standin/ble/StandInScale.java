// Stand-in for a body-fat scale (a BLE device that cannot be had here): it plays the scale's GATT
// side of the FFE0 protocol that ScaleProtocolDecoder reads.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stands in for a body-fat scale of the kind ScaleProtocolDecoder talks to: GATT service FFE0
 * with FFE1 (notify, scale to phone) and FFE2 (write, phone to scale). Every frame is
 * [type, length, sequence, payload..., sum of the preceding bytes].
 * <p>
 * It advertises itself as {@link #advertisement} gives. Once the phone enables notifications the scale introduces itself (0x12). The phone's measure
 * request (0x13) starts a measurement: live weights (0x10, stage 0), then the stable weight with
 * its impedance (stage 1). Once the phone has acknowledged that (0x1F) and sent the user (0x11),
 * the result follows (stage 2). Weights go out in tenths of a kg. Commands with a wrong length or
 * checksum are ignored, as a scale would.
 * <p>
 * The test side puts {@link #service()} where the phone discovers services and the callback that
 * {@link #attach} returns in front of the phone's own; every command the phone writes is kept in
 * {@link #received()}.
 */
public class StandInScale extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    private final double[] liveWeights;
    private final double weight;
    private final int impedance;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private int sequence = 1;
    private boolean stableAcknowledged;
    private boolean resultSent;

    /**
     * @param liveWeights the weights shown while the person settles, in kg
     * @param weight      the stable weight in kg
     * @param impedance   the impedance measured with it, in ohms; 0 for none
     */
    public StandInScale(double[] liveWeights, double weight, int impedance) {
        this.liveWeights = liveWeights;
        this.weight = weight;
        this.impedance = impedance;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = notifying(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(notify);
        service.addCharacteristic(writable(WRITE));
    }

    public BluetoothGattService service() {
        return service;
    }

    public BluetoothGattCharacteristic notifyCharacteristic() {
        return notify;
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(service);
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Collections.singletonList(notify);
    }

    /**
     * What the scale advertises while it waits to be found: the flags, its service FFE0, the
     * company id 0x01A8 with the internal model (two bytes, e.g. "0001") as manufacturer data, and
     * its name.
     */
    public byte[] advertisement(String name, String internalModel) {
        int model = Integer.parseInt(internalModel, 16);
        byte[] head = {0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xE0, (byte) 0xFF,
                0x05, (byte) 0xFF, (byte) 0xA8, 0x01, (byte) (model >> 8), (byte) model,
                (byte) (name.length() + 1), 0x09};
        byte[] record = Arrays.copyOf(head, head.length + name.length());
        System.arraycopy(name.getBytes(), 0, record, head.length, name.length());
        return record;
    }

    /** Once the phone enables notifications the scale introduces itself. */
    @Override
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
        if (characteristic == notify && Arrays.equals(characteristic.getDescriptor(CLIENT_CONFIG).getValue(),
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            send(notify, frame(0x12, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00));
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] command) {
        if (WRITE.equals(characteristic)) {
            onCommand(command);
        }
    }

    private void onCommand(byte[] command) {
        if (command == null || command.length < 4 || (command[1] & 0xFF) != command.length
                || command[command.length - 1] != checksum(command)) {
            return;
        }
        switch (command[0]) {
            case 0x13:
                for (double live : liveWeights) {
                    send(notify, weightFrame(live, 0, 0));
                }
                send(notify, weightFrame(weight, 1, impedance));
                break;
            case 0x1F:
                stableAcknowledged |= command[3] == 0x10;
                break;
            case 0x11:
                if (stableAcknowledged && !resultSent) {
                    resultSent = true;
                    send(notify, weightFrame(weight, 2, impedance));
                }
                break;
            default:
                break;
        }
    }

    private byte[] weightFrame(double kg, int stage, int ohms) {
        int tenths = (int) Math.round(kg * 10);
        return frame(0x10, tenths >> 8, tenths, stage, ohms >> 8, ohms, 0x00, 0x00);
    }

    private byte[] frame(int type, int... payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) type;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) sequence;
        for (int i = 0; i < payload.length; i++) {
            frame[3 + i] = (byte) payload[i];
        }
        frame[frame.length - 1] = checksum(frame);
        return frame;
    }
}
