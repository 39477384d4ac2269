package sdk.core.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

/**
 * Adds connection, Wi-Fi configuration, progress and raw Wi-Fi data events to the measurement
 * callbacks.
 */
public interface HeightWifiDecoderCallback extends HeightDecoderCallback {
    void onConnectionState(int state);

    void onWifiInfoReceived(HeightWifiInfo info);

    void onProgress(int progress);

    void onWifiConfigStart();

    void onWifiConfigResult(HeightWifiInfo info);

    void onWifiConnected();

    void onWifiDisconnected();

    /** The meter reported its device type; the user command carrying it goes back. */
    void sendUserCommand(int deviceType);

    /** An SDK error code (1242: no answer to the Wi-Fi start, 1243: a step refused). */
    void onException(int errorCode);

    /** Bytes to write to the meter. */
    void writeData(byte[] data);
}
