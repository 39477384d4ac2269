package sdk.core.scale.decoder.eight;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.UUID;

import talnevex.ble.scale.measure.MeasureListener;

/**
 * Where EightDecoderImpl reports (besides MeasureListener's states and stored records) and how
 * it writes to the scale.
 */
public interface EightDecoderCallback extends MeasureListener {

    void sendCommand(UUID uuid, byte[] data);

    void sendSyncCommand(UUID uuid, byte[] data);

    void onRawData(UUID uuid, byte[] data);

    /** Reads the characteristic (the battery level) from the scale. */
    void requestRead(UUID uuid);

    /** Whether the clock sync waits for the scale's 0x14 frame instead of following its 0x12. */
    boolean isDeferredSync();

    void onBatteryLevel(int level);

    void onSerialNumber(String serialNumber);

    void onScaleIdentified(String mac, String modelId);

    void onHeartRateSupport(boolean supported);

    void onScaleVersion(int firmwareVersion, int hardwareVersion);

    void onRealtimeWeight(double weight, double leftWeight);

    void onWeightReceived(double weight);

    void onMeasureComplete(ScaleMeasuredBean bean);

    void onHeartRateMeasure(UUID uuid, ScaleMeasuredBean bean);

    void onWifiConfigSuccess();

    void onFinish();

    void onCommandResult(int result);
}
