/*
 * Defines measurement-listener callbacks for connection success, failure, disconnection, service
 * discovery, MTU changes and raw data per characteristic UUID.
 */
package talnevex.core.scale.decoder.impl.ble;

import java.util.UUID;

import talnevex.ble.scale.measure.MeasureListener;

public interface BleScaleListener extends MeasureListener {
    void onConnectSuccess();

    void onConnectFailed();

    void onDataReceived(UUID uuid, byte[] data);

    void onDisconnected();

    void onServicesDiscovered();

    void onMtuChanged(int mtu);
}
