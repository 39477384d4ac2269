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

    void onWifiStatus(int status);

    void onWifiCode(int errorCode);

    void onWifiData(byte[] data);
}
