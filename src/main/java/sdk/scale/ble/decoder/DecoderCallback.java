package sdk.scale.ble.decoder;

import java.util.UUID;

/**
 * What a decoder of this SDK is told by the link it hears the scale through: the phone's reply
 * started or stopped, and each frame the scale sent (with the characteristic or, for an
 * advertisement, null). The dual-mode callback (DoubleDecoderCallback) takes the defaults.
 */
public interface DecoderCallback {
    default void onStart() {
    }

    default void onStop() {
    }

    default void onReceive(UUID deviceType, byte[] data) {
    }
}
