package sdk.core.scale.decoder.eight;

import java.util.UUID;

/**
 * The eight-electrode scale's decoder: what the scale notifies goes in, commands go out through
 * EightDecoderCallback.
 */
public interface EightDecoder {

    void onDataReceived(UUID serviceUuid, byte[] response);

    void decodeData(UUID serviceUuid, byte[] response);

    /** Asks the scale for its model. */
    void sendQueryCommand();

    /** Sends weight (kg), exercise duration, intensity and heart-rate zone for the scale to use. */
    void sendExerciseSetting(UUID serviceUuid, double weightKg, int exerciseDuration, double intensity, int hrZone);
}
