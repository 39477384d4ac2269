// Stand-in for an eight-electrode body-fat scale (a BLE device that cannot be had here): it plays
// the scale's GATT side of the FFE0 protocol that EightDecoderImpl reads.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * An eight-electrode scale (device type 0x7F) on FFE0 with FFE1 (notify) and FFE2 (write). Every
 * frame is [type, length, device type, payload..., sum of the preceding bytes]. Once the phone
 * subscribes it introduces itself (0x12: firmware and hardware version, capabilities 0x07: weight
 * in hundredths of a kg, all impedance frequencies). The measure request (0x13) starts a
 * measurement: live weights (0x10, stage 0), then the stable weight with its ten segment
 * resistances in two packets (0x10, stage 1, byte 6 = 0x21 then 0x22; five resistances each, in
 * tenths of an ohm: left hand 20/100 kHz, right hand 20/100 kHz, left foot 20 kHz, then left foot
 * 100 kHz, right foot 20/100 kHz, trunk 20/100 kHz). It answers the clock (0x20) with 0x21 and the
 * request for stored records (0x22) with 0x23 "none stored". Every command is kept in received().
 */
public class StandInEightScale extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final int DEVICE_TYPE = 0x7F;

    private final double[] liveWeights;
    private final double weight;
    private final double[] segments;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic notify;
    private boolean cutShort;

    /**
     * @param segments the ten resistances in ohms, in the order the packets carry them
     */
    public StandInEightScale(double[] liveWeights, double weight, double[] segments) {
        this.liveWeights = liveWeights;
        this.weight = weight;
        this.segments = segments;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = notifying(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(notify);
        service.addCharacteristic(writable(WRITE));
    }

    private final java.util.List<double[]> stored = new java.util.ArrayList<>();

    /** Keeps a weighing in the scale's storage, sent (with the segment resistances) when the app asks (0x22). */
    public StandInEightScale withStored(double weight, long timeMillis) {
        stored.add(new double[]{weight, timeMillis});
        return this;
    }

    /** Makes the scale send its segment packets cut to 16 bytes, as a faulty scale would. */
    public StandInEightScale cutShort() {
        cutShort = true;
        return this;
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
            // firmware 30 at byte 9, capabilities at byte 10, hardware 30 at byte 11
            send(notify, frame(0x12, 0, 0, 0, 0, 0, 0, 30, 0x07, 30, 0, 0));
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] command) {
        if (!WRITE.equals(characteristic) || command == null || command.length < 4
                || (command[1] & 0xFF) != command.length || command[command.length - 1] != checksum(command)) {
            return;
        }
        switch (command[0]) {
            case 0x13:
                for (double live : liveWeights) {
                    send(notify, frame(0x10, hundredths(live) >> 8, hundredths(live), 0x00));
                }
                send(notify, segmentFrame(0x21, 0));
                send(notify, segmentFrame(0x22, 5));
                break;
            case 0x20:
                send(notify, frame(0x21));
                break;
            case 0x22:
                if (stored.isEmpty()) {
                    send(notify, frame(0x23, 0x00));
                }
                for (int i = 0; i < stored.size(); i++) {
                    storedRecord(stored.size(), i + 1, stored.get(i)[0], (long) stored.get(i)[1]);
                }
                break;
            default:
                break;
        }
    }

    private byte[] segmentFrame(int packet, int from) {
        int[] payload = new int[14];
        payload[0] = hundredths(weight) >> 8;
        payload[1] = hundredths(weight);
        payload[2] = 0x01;
        payload[3] = packet;
        for (int i = 0; i < 5; i++) {
            int tenths = (int) Math.round(segments[from + i] * 10);
            payload[4 + 2 * i] = tenths >> 8;
            payload[5 + 2 * i] = tenths;
        }
        byte[] frame = frame(0x10, payload);
        return cutShort ? Arrays.copyOf(frame, 16) : frame;
    }

    /**
     * A stored record as two 0x23 packets: byte 3 the count and index (high and low nibble), byte 4
     * packets 2 and this packet; then the time (seconds since 2000-01-01 UTC+8, little-endian), the
     * weight in hundredths and the ten resistances in tenths, run on from the first packet's byte 11
     * to the second's byte 5.
     */
    private void storedRecord(int count, int index, double kg, long timeMillis) {
        long seconds = timeMillis / 1000 - 946656000L;
        int[] values = new int[28];
        values[0] = (int) seconds;
        values[1] = (int) (seconds >> 8);
        values[2] = (int) (seconds >> 16);
        values[3] = (int) (seconds >> 24);
        values[4] = hundredths(kg) >> 8;
        values[5] = hundredths(kg);
        for (int i = 0; i < 10; i++) {
            int tenths = (int) Math.round(segments[i] * 10);
            values[6 + 2 * i] = tenths >> 8;
            values[7 + 2 * i] = tenths;
        }
        int[] first = new int[15];
        int[] second = new int[15];
        first[0] = second[0] = (count << 4) | index;
        first[1] = 0x21;
        second[1] = 0x22;
        System.arraycopy(values, 0, first, 2, 13);
        System.arraycopy(values, 13, second, 2, 13);
        send(notify, frame(0x23, first));
        send(notify, frame(0x23, second));
    }

    private static int hundredths(double kg) {
        return (int) Math.round(kg * 100);
    }

    private static byte[] frame(int type, int... payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) type;
        frame[1] = (byte) frame.length;
        frame[2] = (byte) DEVICE_TYPE;
        for (int i = 0; i < payload.length; i++) {
            frame[3 + i] = (byte) payload[i];
        }
        frame[frame.length - 1] = checksum(frame);
        return frame;
    }
}
