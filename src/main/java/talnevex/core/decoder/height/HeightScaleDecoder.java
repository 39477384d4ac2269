package talnevex.core.decoder.height;

import com.dravanex.heightscale.model.WifiConfig;

import java.util.UUID;

import sdk.height.scale.decoder.HeightDecoder;

/**
 * The height scale's decoder: its frames, and the Wi-Fi set-up it drives one acknowledgement at a
 * time.
 */
public interface HeightScaleDecoder extends HeightDecoder {

    void decodeData(UUID uuid, byte[] data);

    /** Starts the Wi-Fi set-up; false, with a state, when a setting is missing or too long. */
    boolean startWifiConfig(WifiConfig config);
}
