/*
 * Shares one Bluetooth LE scan among named requesters: the first startScan starts the scanner,
 * later ones join it, and it stops when the last requester leaves, on stopAll, or on any failure.
 * Results go to the static listener on a pooled thread or, with no listener, out as a local
 * broadcast. Main-thread timers run an optional no-device timeout and an optional stop/restart
 * cycle. A Bluetooth state receiver resumes scanning after Bluetooth is enabled while requesters
 * remain.
 */
package com.dravanex.qnble.scanner;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleUtils;
import sdk.ble.core.service.profile.BleCheckException;
import app.core.common.base.util.log.LogUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ScanManager {

    private static final String TAG = "b";
    private BleScanner scanner;
    private Context context;
    private static volatile ScanResultListener scanResultListener;
    private boolean isScanning = false;
    /**
     * Requester names; the scanner runs only while this set is non-empty, and a name added twice
     * counts once.
     */
    private Set<String> requesters = new HashSet<>(); // 维护所有扫描请求者
    /**
     * Session flags reset by every startScan and stopScan call, read by stopScan to report devices
     * seen but no target.
     */
    private static boolean targetFound = false;
    private static boolean deviceFound = false;
    private static ScanManager instance;
    private boolean allowDuplicate = false;
    private Handler handler;

    private ScanManager(Context context) {
        this.context = context;
        scanner = BleScanner.getInstance(context);

        handler = new Handler(Looper.getMainLooper());
        IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(stateReceiver, stateFilter);
    }

    /**
     * Up to ten threads deliver results, so the listener may be called concurrently and out of
     * discovery order.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(10); // 创建一个固定大小的线程池

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    boolean enabled = BleUtils.isBluetoothEnabled(ScanManager.this.context);
                    // Runs on every adapter state change; when enabled with requesters waiting,
                    // the scan resumes after 1500 ms with the last duplicate flag, otherwise only
                    // the flag is cleared and requesters are kept for the next enable.
                    if (enabled && !requesters.isEmpty()) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startScanInternal(allowDuplicate);
                            }
                        }, 1500);
                    } else {
                        isScanning = false;
                    }
                    break;
            }
        }
    };

    public static void setScanResultListener(ScanResultListener scanResultListener) {
        ScanManager.scanResultListener = scanResultListener;
    }

    /**
     * Keeps the first context it is given; later contexts are ignored until release clears the
     * instance.
     */
    protected static ScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScanManager(context);
        }
        return instance;
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onDeviceFound(com.dravanex.qnble.scanner.ScanResult scanResult) {
            LogUtils.d(TAG, "扫描到设备" + scanResult);

            if (!targetFound) {
                if (BleUtils.isTargetDevice(scanResult)) {
                    targetFound = true;
                }
            }
            deviceFound = true;

            // 停止没有设备计时器
            // 移除计时器
            handler.removeCallbacks(noDeviceRunnable);

            if (scanResultListener != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because stopScanning may clear the listener between
                        // posting and running this task.
                        if (scanResultListener != null) {
                            scanResultListener.onDeviceFound(scanResult);
                        }
                    }
                });
            } else {

                // The listener is nulled by every stop, so without setting it again results arrive
                // here.
                Intent intent = new Intent("action_device_appear");
                intent.putExtra("extra_device_appear", scanResult);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtils.d(TAG, "扫描失败:" + errorCode);

            // Maps the scanner error code to a check report; codes not listed send no report but
            // still end the scan below.
            switch (errorCode) {
                case 1:
                    BleCheckException.sendCheckException(context, 1200);
                    break;
                case 2:
                case 4:
                    BleCheckException.sendCheckException(context, 1203);
                    break;
                case 5:
                    BleCheckException.sendCheckException(context, 1202);
                    break;
                case 6:
                    BleCheckException.sendCheckException(context, 1210);
                    break;
                case 7:
                    BleCheckException.sendCheckException(context, 1201);
                    break;
            }

            // Any failure ends the scan for every requester, who must call startScan again; the
            // broadcast carries the raw code.
            requesters.clear(); // 清空请求者
            stopScanning();

            Intent intent = new Intent("action_scan_fail");
            intent.putExtra("extra_scan_fail_type", errorCode);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    };

    private void startScanInternal(boolean allowDuplicate) {
        if (!BleUtils.isBluetoothEnabled(context)) {
            // Disabled Bluetooth goes through the failure path, clearing all requesters and
            // sending code 1.
            scanCallback.onScanFailed(1);
            return;
        }

        if (!isScanning && !requesters.isEmpty()) {
            isScanning = true;
            // Saved so receiver and interval restarts reuse the flag of the last real start.
            this.allowDuplicate = allowDuplicate;
            scanner.startScan(scanCallback, allowDuplicate);

            // 如果超过指定时间则认为当前扫描不到任何设备，尝试告诉调用方
            ScanConfig config = ScanConfigManager.getInstance().getConfig();
            // 配置为空时使用默认配置
            if (config == null){
                config=  ScanConfig.builder().build();
            }
            if (config.getScanTimeout() > 0)
                handler.postDelayed(noDeviceRunnable, config.getScanTimeout());

            // Pending cycle timers are cleared before rescheduling so only one restart is queued
            // per start.
            handler.removeCallbacks(restartScanRunnable);
            handler.removeCallbacks(scanIntervalRunnable);
            // For example, duration 10000 and interval 5000 scan 10 s, pause 5 s, then start again
            // while requesters remain.
            if (config.getDuration() > 0) {
                handler.postDelayed(restartScanRunnable, config.getDuration());
            }
        }
    }

    public interface ScanResultListener {
        void onDeviceFound(com.dravanex.qnble.scanner.ScanResult scanResult);
    }

    // 定时停止扫描，间隔后重新启动
    private Runnable restartScanRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "重启扫描");
            scanner.stopScan(scanCallback);
            isScanning = false;

            ScanConfig config = ScanConfigManager.getInstance().getConfig();
            if (config == null){
                config=  ScanConfig.builder().build();
            }
            // With an interval of zero or less nothing here reschedules the scan, although
            // requesters stay registered.
            if (config.getInterval() > 0) {
                handler.postDelayed(scanIntervalRunnable, config.getInterval());
            }
        }
    };

    private Runnable scanIntervalRunnable = new Runnable() {
        @Override
        public void run() {
            startScanInternal(allowDuplicate);
        }
    };

    private Runnable noDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.d(TAG, "不能扫描到任何设备");
            if (scanCallback != null) {
                // Treated as scan failure 6, which clears every requester and broadcasts the
                // failure.
                scanCallback.onScanFailed(6);
            }
        }
    };

    private void stopScanning() {
        handler.removeCallbacks(noDeviceRunnable);
        handler.removeCallbacks(restartScanRunnable);
        handler.removeCallbacks(scanIntervalRunnable);

        scanner.stopScan(scanCallback);
        isScanning = false;
        scanResultListener = null;
    }

    public void stopScan(String requester) {
        try {
            // Reports when devices appeared but none passed BleUtils.isTargetDevice since the last
            // start.
            if (deviceFound && !targetFound) {
                BleCheckException.sendCheckException(context, 1211);
            }
            targetFound = false;
            deviceFound = false;
            // An unknown requester leaves the scan running; with A and B registered, stopScan(A)
            // keeps scanning and stopScan(B) stops it.
            if (requesters.remove(requester) && requesters.size() == 0) {
                stopScanning();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Ends the scan of every requester. */
    public void stopAll() {
        // Unlike stopScan, no target report is sent and the session flags are left as they are.
        requesters.clear();
        stopScanning();
    }

    public void startScan(String requester, boolean allowDuplicates) {

        targetFound = false;
        deviceFound = false;

        // Only the first requester starts the scanner: with A scanning, startScan(B) makes size 2
        // and just joins, its duplicate flag unused; startScan(A) while paused restarts when A is
        // alone.
        boolean isNew = requesters.add(requester);
        LogUtils.d(TAG, "广播启动扫描：" + requester + " --isNew：" + isNew + " --listener.size: " + requesters.size() + " --isScanning: " + isScanning);
        if (isNew || !isScanning) {
            if (requesters.size() == 1) {
                startScanInternal(allowDuplicates);
            }
        }
    }

    public void release() {
        if (stateReceiver != null && context != null) {
            context.unregisterReceiver(stateReceiver);
            stopScanning();
        }
        requesters.clear();

        ScanManager.scanResultListener = null;
        executor.shutdown();
        // Lets the next getInstance build a new manager, since the executor shut down above
        // accepts no more tasks.
        instance = null;
    }
}
