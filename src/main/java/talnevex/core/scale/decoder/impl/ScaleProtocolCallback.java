package talnevex.core.scale.decoder.impl;

import java.util.UUID;

import talnevex.ble.scale.measure.MeasureListener;

/**
 * Where {@link ScaleProtocolDecoder} reports: the measurement events of MeasureListener, the
 * weight once it is stable, and the commands to write to the scale.
 */
public interface ScaleProtocolCallback extends MeasureListener {

    void onStableWeight(double weight);

    void writeData(UUID uuid, byte[] value);
}
