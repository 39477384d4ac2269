/*
 * Helpers for Robolectric tests. place routes every GATT connection the app opens to one address
 * into a StandInPeripheral, advertise feeds a scan result to the scans in progress, and record
 * collects the local broadcasts of one action. place must be called before the code under test
 * connects, and record before the broadcasts it should capture. Both return lists that fill in
 * later, as the main looper runs.
 */
package standin.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;

/** Test side of the device stand-ins: puts one behind a Bluetooth address and records broadcasts. */
public final class Peripherals {
    /**
     * Static helpers only.
     */
    private Peripherals() {
    }

    /** The GATT connections the phone opens to the device at mac, which the stand-in serves. */
    public static List<BluetoothGatt> place(Application app, String mac, StandInPeripheral peripheral) {
        List<BluetoothGatt> connections = new ArrayList<>();
        // Granted up front so the code under test passes its Bluetooth permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // The interceptor runs for each connectGatt to this device, so a reconnect is served by
        // the same peripheral and appended to the same list.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            connections.add(gatt);
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            // Services and notifying characteristics come from the peripheral, so service
            // discovery and notification set-up find what it declares.
            for (BluetoothGattService service : peripheral.services()) {
                shadow.addDiscoverableService(service);
            }
            for (BluetoothGattCharacteristic characteristic : peripheral.notifyCharacteristics()) {
                shadow.allowCharacteristicNotification(characteristic);
            }
            // attach receives the GATT and the app's own callback and returns the callback to use
            // in its place, which lets the peripheral see GATT events and answer them.
            shadow.setGattCallback(peripheral.attach(gatt, shadow.getGattCallback()));
            // The connection is reported only after the callback is swapped, so the peripheral
            // sees the connected event too.
            shadow.notifyConnection(mac);
        });
        return connections;
    }

    /** An advertisement of the device at mac, heard by the scans running now. */
    public static void advertise(String mac, byte[] advertisement) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Every advertisement gets the same signal strength, -60, and timestamp 0.
        android.bluetooth.le.ScanResult result = new android.bluetooth.le.ScanResult(adapter.getRemoteDevice(mac),
                android.bluetooth.le.ScanRecord.parseFromBytes(advertisement), -60, 0L);
        // A copy is iterated, since a callback may stop or start a scan while results are being
        // delivered.
        for (android.bluetooth.le.ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The local broadcasts of action sent from now on. */
    public static List<Intent> record(Application app, String action) {
        List<Intent> intents = new ArrayList<>();
        // Registered with LocalBroadcastManager, so only local broadcasts are recorded, appended
        // in delivery order.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                intents.add(intent);
            }
        }, new IntentFilter(action));
        return intents;
    }
}
