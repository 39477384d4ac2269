/*
 * Entry point for raw packets, tagged with the characteristic UUID they arrived on.
 */
package sdk.core.tape.decoder;

import java.util.UUID;

public interface TapeDataReceiver {
    void onDataReceived(UUID uuid, byte[] data);
}
