package talnevex.core.ble.decoder.firmware.ota;

import java.util.UUID;

import talnevex.ble.scale.measure.MeasureListener;

/**
 * Where {@link OtaDecoderImpl} reports the transfer and sends its writes.
 */
public interface OtaDecoderCallback extends MeasureListener {

    void onTransferStart();

    void writeCharacteristic(UUID uuid, byte[] value);

    /** Progress in percent of the sectors acknowledged. */
    void onProgress(int progress);

    void onPacketWritten();

    void onTransferFinished();

    void onFailure();
}
