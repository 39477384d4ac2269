/*
 * Hands the height scale's decoder to the SDK's DecoderHolder; this manager keeps no decoder of
 * its own.
 */
package talnevex.core.heightscale.manager;

import sdk.height.scale.decoder.DecoderHolder;
import talnevex.core.heightscale.decoder.HeightDecoder;

/**
 * Publishes the height scale's current decoder in the SDK's DecoderHolder.
 */
public class HeightDecoderManager {
    private static final HeightDecoderManager INSTANCE = new HeightDecoderManager();

    public static HeightDecoderManager getInstance() {
        return INSTANCE;
    }

    public void setDecoder(HeightDecoder decoder) {
        DecoderHolder.getInstance().setDecoder(decoder);
    }
}
