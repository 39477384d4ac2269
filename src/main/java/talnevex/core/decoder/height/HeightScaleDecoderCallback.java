package talnevex.core.decoder.height;

import java.util.UUID;

import talnevex.ble.scale.measure.MeasureListener;

/**
 * Where {@link HeightScaleDecoderImpl} reports: the measurement events of MeasureListener, the
 * scale's live height and final weight, a failed height, its heart-rate and battery support, and
 * the reads and writes it asks of the connection.
 */
public interface HeightScaleDecoderCallback extends MeasureListener {

    void writeData(UUID uuid, byte[] value);

    void readData(UUID uuid);

    void onWeightReceived(double weight);

    void onRealTimeHeight(double height);

    void onHeightMeasureFailed();

    void onHeartRateEnabled(boolean enabled);

    /** -1 for scales without a battery reading. */
    void onBatteryLevel(int level);
}
