package talnevex.core.heightscale.decoder;

import java.util.UUID;

import talnevex.core.scale.callback.MeasureListener;

/**
 * Where a height scale's decoder reports: its heights and measurements, the scale's battery,
 * heart-rate support and stable weight, and the writes it asks of the link.
 */
public interface HeightDecoderCallback extends HeightDecoderListener, MeasureListener {

    void onGetBattery(int level);

    void onSupportHeartRate(boolean supported);

    void onStableWeight(double weight);

    void onWriteData(UUID uuid, byte[] data);
}
