package sdk.core.scale.decoder;

import talnevex.ble.scale.measure.ScaleSessionCallback;

/**
 * Where the food scale's decoder reports its readings and writes its commands.
 */
public interface FoodScaleDecoderCallback extends ScaleSessionCallback {
}
