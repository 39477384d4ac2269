/*
 * Drives ScanManager under Robolectric with a shadowed Bluetooth adapter. Each test queues scan
 * results or switches Bluetooth off, starts a scan, then idles the main looper so posted callbacks
 * run. It then checks the intents ScanManager broadcast, which three lists collect by action:
 * devices seen, check errors with their code, and scan failures. The ScanManager singleton is
 * released after each test so no scan carries into the next.
 */
package com.dravanex.qnble.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import sdk.ble.core.service.profile.BleCheckException;
import standin.ble.Peripherals;

@RunWith(RobolectricTestRunner.class)
public class ScanManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * The tests read these lists as the intents broadcast under each action, in order. JUnit
     * builds a new instance per test method, so each test starts with empty lists.
     */
    private final List<Intent> appeared = Peripherals.record(app, "action_device_appear");
    private final List<Intent> checks = Peripherals.record(app, BleCheckException.ACTION_BLE_CHECK_EXCEPTION);
    private final List<Intent> failures = Peripherals.record(app, "action_scan_fail");

    @Before
    public void grant() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are the runtime permissions the platform requires
        // for scanning and for device details from API 31 on.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void release() {
        // getInstance hands back the shared instance, so it is released here rather than left
        // scanning into the next test.
        ScanManager.getInstance(app).release();
    }

    /** An advertisement with bytes 2-3 at the given values, followed by the device name. */
    private static byte[] advertisement(int b2, int b3, String name) {
        // Two advertising structures in the BLE format: length 0x05 and type 0xFF (manufacturer
        // data) carrying b2, b3, 0x01, 0x02, then length name+1 and type 0x09 (complete local
        // name). For "KitchenScale" (12 chars) the length byte is 13 and the record is 8 + 12 = 20
        // bytes.
        byte[] head = {0x05, (byte) 0xFF, (byte) b2, (byte) b3, 0x01, 0x02, (byte) (name.length() + 1), 0x09};
        byte[] record = Arrays.copyOf(head, head.length + name.length());
        // getBytes() uses the default charset while the copy length is the char count, so names
        // are expected to be ASCII.
        System.arraycopy(name.getBytes(), 0, record, head.length, name.length());
        return record;
    }

    /** The devices advertise before the scan starts; the platform hands them over when it starts. */
    private void scanFor(String mac, byte[] advertisement, int... rssis) {
        // Each rssi queues one more result for the same device and record. All results are queued
        // before startScan, so they arrive together once the scan starts.
        shadowOf(adapter).setEnabled(true);
        for (int rssi : rssis) {
            // Fully qualified because ScanResult in this package is ScanManager's own type, the
            // one read back from the broadcast extra.
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new android.bluetooth.le.ScanResult(
                    adapter.getRemoteDevice(mac), android.bluetooth.le.ScanRecord.parseFromBytes(advertisement), rssi, 0L));
        }
        ScanManager.getInstance(app).startScan("test", false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSeenDeviceIsBroadcastOnce() {
        byte[] kitchenScale = advertisement(0x7A, 0x5F, "KitchenScale");
        // Two results for one device (rssi -58 and -61) must still give a single appear broadcast.
        scanFor("AA:BB:CC:DD:EE:01", kitchenScale, -58, -61);

        assertEquals(1, appeared.size());
        ScanResult result = appeared.get(0).getParcelableExtra("extra_device_appear");
        assertEquals("KitchenScale", result.getName());
        assertEquals("AA:BB:CC:DD:EE:01", result.getMac());
        assertArrayEquals(kitchenScale, result.getScanRecord().getBytes());
        // A kitchen scale (bytes 2-3 7A 5F, over 16 bytes) was among them: stopping reports nothing.
        ScanManager.getInstance(app).stopScan("test");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checks.isEmpty());
    }

    @Test
    public void stoppingAfterSeeingNoScaleReports1211() {
        // Bytes 2-3 are 12 34 here, not 7A 5F, so a device is seen but no kitchen scale.
        scanFor("AA:BB:CC:DD:EE:02", advertisement(0x12, 0x34, "QN-Band"), -70);
        ScanManager.getInstance(app).stopScan("test");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, appeared.size());
        // 0 is only the default if the code extra were missing.
        assertEquals(BleCheckException.CODE_1211, checks.get(0).getIntExtra(BleCheckException.EXTRA_BLE_CHECK_CODE, 0));
    }

    @Test
    public void scanWithBluetoothOffFailsWithCode1200() {
        // With the adapter off, startScan reports twice: a check error with CODE_1200 and an
        // action_scan_fail broadcast whose type extra is 1.
        shadowOf(adapter).setEnabled(false);
        ScanManager.getInstance(app).startScan("test", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(BleCheckException.CODE_1200, checks.get(0).getIntExtra(BleCheckException.EXTRA_BLE_CHECK_CODE, 0));
        assertEquals(1, failures.get(0).getIntExtra("extra_scan_fail_type", 0));
    }
}
