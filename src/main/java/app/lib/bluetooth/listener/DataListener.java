/*
 * Callback for raw bytes that arrive from a Bluetooth characteristic, keyed by that
 * characteristic's UUID.
 */
package app.lib.bluetooth.listener;

import java.util.UUID;

public interface DataListener {
    void onDataReceived(UUID characteristicUuid, byte[] data);
}
