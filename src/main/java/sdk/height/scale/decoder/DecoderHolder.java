/*
 * Process-wide holder of one HeightDecoder. The nested Holder class creates the instance on the
 * first getInstance call, and the decoder stays null until setDecoder.
 */
package sdk.height.scale.decoder;

public class DecoderHolder {

    private HeightDecoder decoder;

    private static class Holder {
        private static DecoderHolder instance = new DecoderHolder();
    }

    private DecoderHolder() {
    }

    public static DecoderHolder getInstance() {
        return Holder.instance;
    }

    public HeightDecoder getDecoder() {
        return decoder;
    }

    public void setDecoder(HeightDecoder decoder) {
        this.decoder = decoder;
    }
}
