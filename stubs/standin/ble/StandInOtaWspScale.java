// Stand-in for a scale taking a firmware update asked by its manager (a BLE device that cannot be had
// here): a new WSP (Wi-Fi) scale (StandInWspScale) that also serves the OTA service of StandInOta.
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** A new WSP (Wi-Fi) scale (StandInWspScale) with the OTA service 0x8018 beside it (see {@link StandInOta}). */
public class StandInOtaWspScale extends StandInWspScale {
    private final StandInOta ota = new StandInOta(this);

    public StandInOtaWspScale() {
        super(500, 0);
    }

    /** The firmware the scale accepted, or null while no update has ended well. */
    public byte[] firmware() {
        return ota.firmware();
    }

    @Override
    public List<BluetoothGattService> services() {
        List<BluetoothGattService> all = new ArrayList<>(super.services());
        all.add(ota.service());
        return all;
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
