/*
 * Turns raw bytes from a height meter into callback events, with a user that can be replaced.
 */
package sdk.core.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.UUID;

public interface HeightDecoder {
    void onDataReceived(UUID serviceUUID, byte[] data);

    void setUser(HeightUser mUser);
}
