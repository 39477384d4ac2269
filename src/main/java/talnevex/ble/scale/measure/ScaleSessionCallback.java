/*
 * Adds stability, progress, hold, flag and outgoing-payload hooks to the scan-measurement
 * callbacks.
 */
package talnevex.ble.scale.measure;

public interface ScaleSessionCallback extends ScanMeasureListener {
    void setStable(boolean stable);

    void setProgress(int progress);

    void setHoldEnabled(boolean enabled);

    void sendPayload(byte[] payload);

    void setFlag(boolean flag);
}
