package talnevex.core.heightscale.decoder;

/**
 * The height scale service's decoder: the SDK's height decoder, fed each frame with its UUID.
 */
public interface HeightDecoder extends sdk.height.scale.decoder.HeightDecoder {
}
