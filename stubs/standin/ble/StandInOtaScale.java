// Stand-in for a scale taking a firmware update over Bluetooth (a BLE device that cannot be had
// here): a body-fat scale (StandInScale) that also serves the OTA service of StandInOta.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** A body-fat scale on FFE0 with the OTA service 0x8018 beside it (see {@link StandInOta}). */
public class StandInOtaScale extends StandInScale {
    private final StandInOta ota = new StandInOta(this);

    public StandInOtaScale() {
        super(new double[0], 60.0, 500);
    }

    /** The firmware the scale accepted, or null while no update has ended well. */
    public byte[] firmware() {
        return ota.firmware();
    }

    @Override
    public List<BluetoothGattService> services() {
        return Arrays.asList(service(), ota.service());
    }

    @Override
    public List<BluetoothGattCharacteristic> notifyCharacteristics() {
        List<BluetoothGattCharacteristic> all = new ArrayList<>(super.notifyCharacteristics());
        all.addAll(ota.notifyCharacteristics());
        return all;
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] value) {
        if (!ota.onWrite(characteristic, value)) {
            super.onWrite(characteristic, value);
        }
    }
}
