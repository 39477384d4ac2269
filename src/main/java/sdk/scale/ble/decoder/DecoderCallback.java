package sdk.scale.ble.decoder;

import talnevex.core.scale.decoder.impl.ScaleProtocolCallback;

/**
 * Where a scale decoder of this SDK reports: the measurement events and the commands to write,
 * as for the plain Bluetooth scale.
 */
public interface DecoderCallback extends ScaleProtocolCallback {
}
