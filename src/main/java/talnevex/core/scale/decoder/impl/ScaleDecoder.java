package talnevex.core.scale.decoder.impl;

import java.util.UUID;

/**
 * A scale's protocol decoder: it reads the frames the scale sends and builds the commands sent
 * back. Frames arrive through DataNotifyListener.onDataNotify.
 */
public interface ScaleDecoder {

    void onReset();

    /** Handles one frame from the characteristic with the given UUID. */
    void parseData(UUID uuid, byte[] bytes);

    /** Sends weight (kg), year, height (cm) and gender for the scale to compute with. */
    void sendBodyParams(UUID uuid, double weightKg, int year, double rulerHeight, int gender);
}
