package com.dravanex.qnble.scanner;

/**
 * What {@link BleScanner} reports: every device it sees, or the code of a failed scan.
 */
public interface ScanCallback {
    void onDeviceFound(ScanResult scanResult);

    void onScanFailed(int errorCode);
}
