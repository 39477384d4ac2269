package sdk.height.base.decoder;

import java.util.UUID;

/**
 * A device's protocol decoder: each frame read from the device goes to decode with the UUID of the
 * characteristic it came from.
 */
public interface BaseDecoder {
    void decode(UUID uuid, byte[] data);
}
