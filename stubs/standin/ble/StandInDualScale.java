// Stand-in for a dual-mode (Bluetooth and Wi-Fi) body-fat scale (a BLE device that cannot be had
// here): it measures as StandInScale and plays the scale's side of the Wi-Fi set-up that
// DoubleDecoderImpl drives.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A dual-mode scale: FFE0 with FFE1/FFE2 as StandInScale, plus the config characteristic FFE3
 * (notify) on which it answers the Wi-Fi set-up written to FFE2. Every frame is
 * [type, length, payload..., sum of the preceding bytes]. The phone announces the SSID chunks
 * (0x60, count), sends them (0x62, number, bytes), announces the password (0x64, count, security,
 * encryption) and sends it (0x66, number, bytes); the scale acknowledges each with type + 1 and
 * status 1. After the last password chunk it reports whether it joined the network (0x68, status 1
 * when SSID and password are the network's, 0 otherwise); once the phone echoes that (0x69) a
 * joined scale reports its server connection (0x6C, status 1).
 */
public class StandInDualScale extends StandInScale {
    public static final UUID CONFIG = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");

    private final BluetoothGattCharacteristic config;
    private final String networkSsid;
    private final String networkPassword;
    private final ByteArrayOutputStream ssid = new ByteArrayOutputStream();
    private final ByteArrayOutputStream password = new ByteArrayOutputStream();
    private int passwordChunks;
    private boolean joined;

    /** A dual-mode scale measuring as StandInScale, able to join the network ssid/password. */
    public StandInDualScale(double[] liveWeights, double weight, int impedance, String networkSsid, String networkPassword) {
        super(liveWeights, weight, impedance);
        this.networkSsid = networkSsid;
        this.networkPassword = networkPassword;
        config = notifying(CONFIG, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service().addCharacteristic(config);
    }

    public BluetoothGattCharacteristic configCharacteristic() {
        return config;
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        return Arrays.asList(notifyCharacteristic(), config);
    }

    /** The SSID the phone handed over. */
    public String ssid() {
        return ssid.toString();
    }

    /** The password the phone handed over. */
    public String password() {
        return password.toString();
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] command) {
        super.onWrite(characteristic, command);
        if (!WRITE.equals(characteristic) || command == null || command.length < 4
                || (command[1] & 0xFF) != command.length || command[command.length - 1] != checksum(command)) {
            return;
        }
        switch (command[0]) {
            case 0x60:
                ssid.reset();
                password.reset();
                reply(0x61, 1);
                break;
            case 0x62:
                ssid.write(command, 3, command.length - 4);
                reply(0x63, 1);
                break;
            case 0x64:
                passwordChunks = command[2];
                reply(0x65, 1);
                break;
            case 0x66:
                password.write(command, 3, command.length - 4);
                reply(0x67, 1);
                if (command[2] == passwordChunks) {
                    joined = networkSsid.equals(ssid()) && networkPassword.equals(password());
                    reply(0x68, joined ? 1 : 0);
                }
                break;
            case 0x69:
                if (joined) {
                    reply(0x6C, 1);
                }
                break;
            default:
                break;
        }
    }

    private void reply(int type, int status) {
        byte[] frame = {(byte) type, 4, (byte) status, 0};
        frame[3] = checksum(frame);
        send(config, frame);
    }
}
