// Shared GATT side of the device stand-ins StandInScale, StandInHeightMeter, StandInTape and
// StandInWristband
// (BLE devices that cannot be had here); not a device itself.
package standin.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A device's GATT server as the phone sees it. The test side puts {@link #services()} where the
 * phone discovers services, allows notification on {@link #notifyCharacteristics()} and puts the
 * callback that {@link #attach} returns in front of the phone's own. The device hears when the
 * phone subscribes to a characteristic and what it writes; it answers with {@link #send}, on the
 * main looper after the event that caused it. Every write is kept in {@link #received()}.
 */
public abstract class StandInPeripheral {
    protected static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = new ArrayList<>();
    private final List<UUID> reads = new ArrayList<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback phone;

    public abstract List<BluetoothGattService> services();

    public abstract List<BluetoothGattCharacteristic> notifyCharacteristics();

    /** The bytes the phone wrote, in order. */
    public List<byte[]> received() {
        return received;
    }

    /** The characteristics the phone read, in order. */
    public List<UUID> reads() {
        return reads;
    }

    /** The phone switched notifications or indications on for the characteristic. */
    protected void onSubscribed(BluetoothGattCharacteristic characteristic) {
    }

    /** The phone wrote value to the characteristic. */
    protected void onWrite(UUID characteristic, byte[] value) {
    }

    /** Whether the device answers a connection to this address (one it no longer advertises from does not). */
    protected boolean answers(String address) {
        return true;
    }

    /**
     * Whether the phone hears the device's answers to its requests later, from the main looper, as
     * a phone's Bluetooth stack tells them (rather than within the request).
     */
    protected boolean answersLater() {
        return false;
    }

    private void toPhone(Runnable answer) {
        if (answersLater()) {
            handler.post(answer);
        } else {
            answer.run();
        }
    }

    /** The device drops the phone's connection. */
    protected void disconnect() {
        if (phone != null) {
            handler.post(() -> phone.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, android.bluetooth.BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    protected void send(final BluetoothGattCharacteristic characteristic, final byte[] value) {
        handler.post(() -> {
            characteristic.setValue(value);
            phone.onCharacteristicChanged(gatt, characteristic, value);
        });
    }

    public BluetoothGattCallback attach(final BluetoothGatt gatt, final BluetoothGattCallback phone) {
        this.gatt = gatt;
        this.phone = phone;
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (!answers(g.getDevice().getAddress())) return;
                toPhone(() -> phone.onConnectionStateChange(g, status, newState));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                toPhone(() -> phone.onServicesDiscovered(g, status));
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                toPhone(() -> phone.onDescriptorWrite(g, descriptor, status));
                if (!Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    onSubscribed(descriptor.getCharacteristic());
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue();
                // the device takes the write before the phone hears it went, as the phone may
                // write the next one from that callback; told later, the phone hears the write
                // went before anything the device answers to it (a disconnect among them)
                received.add(value);
                if (answersLater()) toPhone(() -> phone.onCharacteristicWrite(g, characteristic, status));
                onWrite(characteristic.getUuid(), value);
                if (!answersLater()) toPhone(() -> phone.onCharacteristicWrite(g, characteristic, status));
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                reads.add(characteristic.getUuid());
                toPhone(() -> phone.onCharacteristicRead(g, characteristic, status));
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
                phone.onCharacteristicChanged(g, characteristic);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                toPhone(() -> phone.onMtuChanged(g, mtu, status));
            }
        };
    }

    /** A characteristic the device notifies or indicates on, with its client configuration descriptor. */
    protected static BluetoothGattCharacteristic notifying(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return characteristic;
    }

    /** A characteristic the phone writes to. */
    protected static BluetoothGattCharacteristic writable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    /** The wrapping byte sum of all bytes but the last, the checksum of the height meter's frames. */
    protected static byte checksum(byte[] frame) {
        byte sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        return sum;
    }
}
