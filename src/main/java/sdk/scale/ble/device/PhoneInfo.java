package sdk.scale.ble.device;

import android.bluetooth.BluetoothAdapter;

/** The phone's own Bluetooth details. */
public final class PhoneInfo {
    private PhoneInfo() {
    }

    /** The phone's Bluetooth address (systems that hide it answer 02:00:00:00:00:00). */
    public static String getMacAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String address = adapter == null ? null : adapter.getAddress();
        return address == null ? "02:00:00:00:00:00" : address;
    }
}
