// Stand-in for a girth tape (a BLE device that cannot be had here): it plays the tape's GATT side
// of the serial protocol that TapeDecoderImpl reads.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A girth tape on the serial service 0783B03E-...-CB7 whose characteristic ...-CB8 notifies the
 * phone. Each reading is a 20-byte frame: '*', the length as ten BCD digits in bytes 1 to 5
 * (millimetres, or hundredths of an inch), byte 15 '1' when the tape was reset, byte 17 'S' once
 * the reading is steady, byte 18 'M' or 'I' for the unit, '\n' last; the bytes between are '0'.
 * Once the phone listens, the tape sends the readings it was given, in order.
 */
public class StandInTape extends StandInPeripheral {
    public static final UUID SERVICE = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB7");
    public static final UUID DATA = UUID.fromString("0783B03E-8535-B5A0-7140-A304D2495CB8");

    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic data;
    private final byte[][] frames;

    public StandInTape(byte[]... frames) {
        this.frames = frames;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = notifying(DATA, BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ);
        service.addCharacteristic(data);
    }

    /**
     * A reading frame.
     *
     * @param length in millimetres for 'M', in hundredths of an inch for 'I'
     */
    public static byte[] reading(long length, char unit, boolean steady, boolean reset) {
        byte[] frame = new byte[20];
        Arrays.fill(frame, (byte) '0');
        frame[0] = '*';
        String digits = String.format("%010d", length);
        for (int i = 0; i < 5; i++) {
            frame[1 + i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        frame[15] = (byte) (reset ? '1' : '0');
        frame[17] = (byte) (steady ? 'S' : 'U');
        frame[18] = (byte) unit;
        frame[19] = '\n';
        return frame;
    }

    /**
     * The tape's advertisement, as the company's devices advertise (service FFE0, manufacturer data
     * of company 0x01A8 starting with the internal model), so that the scale's bind screen finds it.
     */
    public static byte[] advertisement(String name, String internalModel) {
        int model = Integer.parseInt(internalModel, 16);
        byte[] head = {0x02, 0x01, 0x06, 0x03, 0x03, (byte) 0xE0, (byte) 0xFF,
                0x05, (byte) 0xFF, (byte) 0xA8, 0x01, (byte) (model >> 8), (byte) model,
                (byte) (name.length() + 1), 0x09};
        byte[] record = Arrays.copyOf(head, head.length + name.length());
        System.arraycopy(name.getBytes(), 0, record, head.length, name.length());
        return record;
    }

    @Override
    public List<BluetoothGattService> services() {
        return Collections.singletonList(service);
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Collections.singletonList(data);
    }

    @Override
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
        for (byte[] frame : frames) {
            send(data, frame);
        }
    }
}
