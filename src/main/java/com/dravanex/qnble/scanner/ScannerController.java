package com.dravanex.qnble.scanner;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's way into the shared scan: each caller scans under its own id, so the scan runs while
 * any caller still wants it. Starting and stopping are told as local broadcasts
 * ("action_start_scan" / "action_stop_scan", with "extra_scan_id"); the devices seen arrive as
 * ScanManager's "action_device_appear" broadcasts.
 */
public class ScannerController {

    private ScannerController() {
    }

    /** Starts scanning for scanId with config (null keeps the current one); each device is told once. */
    public static void startScan(Context context, String scanId, ScanConfig config) {
        if (config != null) {
            ScanConfigManager.getInstance().setConfig(config);
        }
        ScanManager.getInstance(context.getApplicationContext()).startScan(scanId, false);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("action_start_scan").putExtra("extra_scan_id", scanId));
    }

    /** Stops the scan for every caller, whose settings end with it; the stop is told without an id. */
    public static void stopScan(Context context) {
        ScanManager.getInstance(context.getApplicationContext()).stopAll();
        ScanConfigManager.getInstance().setConfig(null);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_stop_scan"));
    }

    public static void stopScan(Context context, String scanId) {
        ScanManager.getInstance(context.getApplicationContext()).stopScan(scanId);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("action_stop_scan").putExtra("extra_scan_id", scanId));
    }
}
