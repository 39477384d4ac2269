// Stand-in for a new WSP (Wi-Fi) body-fat scale (a BLE device that cannot be had here): it plays
// the scale's GATT side of the protocol that WspScaleDecoder reads, on the layout README's
// "Choices made" names.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * A WSP scale with its set-up service FFA0 (FFA1 and FFA3 written, FFA2 and FFA4 read; FFA2 holds
 * its status) and its command service FFB0 (FFB1 weights and results, FFB2 commands, FFB3 answers,
 * FFB4 the user to measure). Every frame is [command, length, values..., byte sum]. It keeps up to
 * eight users in slots, each with the key it gave at registration: a registration (0x20) takes the
 * lowest free slot (answer 0x21: status, slot, key), a visit (0x22: slot, key) is answered 0x23 with
 * status 0 only for the key of that slot, a deletion (0x24: slot and key, each user) frees the
 * slots whose key matches (answer 0x25: the slots freed). A registered or known user is then
 * measured with the next weight stepped on: a live weight, the stable weight (0x10) and the result
 * (0x12: slot, weight in hundredths of a kg, resistance in ohms). Commands with a wrong length or
 * sum are ignored; every write is kept in received().
 */
public class StandInWspScale extends StandInPeripheral {
    public static final UUID SETUP_SERVICE = UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND_SERVICE = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
    public static final UUID RESULT = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    public static final UUID REPLY = UUID.fromString("0000ffb3-0000-1000-8000-00805f9b34fb");
    public static final UUID CURRENT_USER = UUID.fromString("0000ffb4-0000-1000-8000-00805f9b34fb");
    private static final int SLOTS = 8;

    private final List<BluetoothGattService> services = new ArrayList<>();
    private final List<BluetoothGattCharacteristic> notifying = new ArrayList<>();
    private final Map<Integer, Integer> users = new TreeMap<>();
    private final LinkedList<Double> weights = new LinkedList<>();
    private final int resistance;
    private BluetoothGattCharacteristic result;
    private BluetoothGattCharacteristic reply;
    private int nextKey = 0x1234;
    private boolean corruptNext;

    /** @param status the set-up status byte (bit 0 Wi-Fi on, bit 1 connected, bit 2 locked) */
    public StandInWspScale(int resistance, int status) {
        this.resistance = resistance;
        BluetoothGattService setup = new BluetoothGattService(SETUP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (int i = 1; i <= 4; i++) {
            int access = i % 2 == 1 ? BluetoothGattCharacteristic.PROPERTY_WRITE : BluetoothGattCharacteristic.PROPERTY_READ;
            BluetoothGattCharacteristic characteristic = characteristic(setup, "ffa" + i, access);
            if (i == 2) {
                characteristic.setValue(new byte[]{(byte) status});
            }
        }
        BluetoothGattService command = new BluetoothGattService(COMMAND_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        result = characteristic(command, "ffb1", 0);
        characteristic(command, "ffb2", BluetoothGattCharacteristic.PROPERTY_WRITE);
        reply = characteristic(command, "ffb3", 0);
        characteristic(command, "ffb4", BluetoothGattCharacteristic.PROPERTY_WRITE);
        services.add(setup);
        services.add(command);
    }

    private BluetoothGattCharacteristic characteristic(BluetoothGattService service, String id, int access) {
        BluetoothGattCharacteristic characteristic = notifying(UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | access);
        service.addCharacteristic(characteristic);
        notifying.add(characteristic);
        return characteristic;
    }

    /** The next user measured weighs kg. */
    public StandInWspScale stepOn(double kg) {
        weights.add(kg);
        return this;
    }

    /** A user the scale already keeps, as after an earlier registration. */
    public StandInWspScale withUser(int slot, int key) {
        users.put(slot, key);
        return this;
    }

    /** The next result frame goes out with a wrong sum, as a disturbed transmission would. */
    public StandInWspScale corruptNextResult() {
        corruptNext = true;
        return this;
    }

    /** The users the scale keeps: slot to key. */
    public Map<Integer, Integer> users() {
        return users;
    }

    @Override
    public List<BluetoothGattService> services() {
        return services;
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return notifying;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] command) {
        if (command == null || command.length < 3 || (command[1] & 0xFF) != command.length
                || command[command.length - 1] != checksum(command)) {
            return;
        }
        if (COMMAND.equals(characteristic) && command[0] == 0x20) {
            int slot = 1;
            while (users.containsKey(slot)) {
                slot++;
            }
            if (slot > SLOTS) {
                send(reply, frame(0x21, 1, 0, 0, 0));
                return;
            }
            int key = nextKey;
            nextKey += 0x0101;
            users.put(slot, key);
            send(reply, frame(0x21, 0, slot, key >> 8, key));
            measure(slot);
        } else if (CURRENT_USER.equals(characteristic) && command[0] == 0x22) {
            int slot = command[2] & 0xFF;
            Integer key = users.get(slot);
            boolean known = key != null && key == ((command[3] & 0xFF) << 8 | (command[4] & 0xFF));
            send(reply, frame(0x23, known ? 0 : 1, slot));
            if (known) {
                measure(slot);
            }
        } else if (COMMAND.equals(characteristic) && command[0] == 0x24) {
            List<Integer> freed = new ArrayList<>();
            for (int i = 2; i + 2 < command.length; i += 3) {
                int slot = command[i] & 0xFF;
                Integer key = users.get(slot);
                if (key != null && key == ((command[i + 1] & 0xFF) << 8 | (command[i + 2] & 0xFF))) {
                    users.remove(slot);
                    freed.add(slot);
                }
            }
            send(reply, frame(0x25, freed.stream().mapToInt(Integer::intValue).toArray()));
        }
    }

    private void measure(int slot) {
        if (weights.isEmpty()) {
            return;
        }
        int weight = (int) Math.round(weights.poll() * 100);
        send(result, frame(0x10, 0, (weight - 150) >> 8, weight - 150));
        send(result, frame(0x10, 1, weight >> 8, weight));
        byte[] frame = frame(0x12, slot, weight >> 8, weight, resistance >> 8, resistance);
        if (corruptNext) {
            frame[frame.length - 1]++;
            corruptNext = false;
        }
        send(result, frame);
    }

    private static byte[] frame(int command, int... values) {
        byte[] frame = new byte[values.length + 3];
        frame[0] = (byte) command;
        frame[1] = (byte) frame.length;
        for (int i = 0; i < values.length; i++) {
            frame[2 + i] = (byte) values[i];
        }
        frame[frame.length - 1] = checksum(frame);
        return Arrays.copyOf(frame, frame.length);
    }
}
