/*
 * Each startScan wraps the caller's ScanCallback in a platform callback and stores it in a map
 * keyed by the caller's callback, so stopScan can later find and stop that same platform scan. The
 * adapter is looked up again through BleUtils on every call. If there is no adapter, a start fails
 * with code 1, and a stop only forgets the callback. Batch results go through the same path as
 * single results, so the duplicate rule covers them too.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;

/**
 * Runs the platform's BLE scan for {@link ScanManager} and hands each device on as a
 * {@link ScanResult}. Without duplicates allowed, a device is reported once per scan. The
 * platform's failure codes are passed on as they are.
 */
class BleScanner {
    /**
     * Created on first use; the context given to that first getInstance call is kept, and later
     * contexts are ignored.
     */
    private static BleScanner instance;
    private final Context context;
    /**
     * One entry per caller callback, added by startScan and removed by stopScan.
     */
    private final Map<ScanCallback, android.bluetooth.le.ScanCallback> scans = new HashMap<>();

    private BleScanner(Context context) {
        this.context = context;
    }

    static BleScanner getInstance(Context context) {
        if (instance == null) {
            instance = new BleScanner(context);
        }
        return instance;
    }

    private BluetoothLeScanner leScanner() {
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    /**
     * The seen set is new for each start, so without duplicates a device is reported once per
     * startScan call; the scan has no filters and runs in low-latency mode.
     */
    void startScan(final ScanCallback callback, final boolean allowDuplicate) {
        BluetoothLeScanner scanner = leScanner();
        if (scanner == null) {
            callback.onScanFailed(1);
            return;
        }
        final Set<String> seen = new HashSet<>();
        android.bluetooth.le.ScanCallback platformCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, android.bluetooth.le.ScanResult result) {
                String mac = result.getDevice().getAddress();
                // Set.add returns false for a MAC already in the set, which is how a repeat is
                // dropped.
                if (!allowDuplicate && !seen.add(mac)) {
                    return;
                }
                android.bluetooth.le.ScanRecord record = result.getScanRecord();
                // The name advertised in the scan record wins; when the record or its name is
                // missing, the name the platform holds for the device is used.
                String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : result.getDevice().getName();
                callback.onDeviceFound(new ScanResult(name, mac, result.getRssi(), record == null ? null : record.getBytes()));
            }

            @Override
            public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                for (android.bluetooth.le.ScanResult result : results) {
                    // Each batched result is routed through onScanResult, so name lookup and
                    // duplicate dropping work the same as for single results.
                    onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }
        };
        // Stored before the scan starts, so a stopScan for this callback can always find the
        // platform callback.
        scans.put(callback, platformCallback);
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), platformCallback);
    }

    void stopScan(ScanCallback callback) {
        // Removed before the adapter check, so the entry is dropped even when no scanner is left
        // to stop.
        android.bluetooth.le.ScanCallback platformCallback = scans.remove(callback);
        BluetoothLeScanner scanner = leScanner();
        if (platformCallback != null && scanner != null) {
            scanner.stopScan(platformCallback);
        }
    }
}
