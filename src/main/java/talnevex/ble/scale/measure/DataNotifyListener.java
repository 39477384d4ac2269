/*
 * Receives a notified byte array together with the UUID it came on.
 */
package talnevex.ble.scale.measure;

import java.util.UUID;

public interface DataNotifyListener {
    void onDataNotify(UUID uuid, byte[] data);
}
