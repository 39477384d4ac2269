/*
 * Reports whether a scale became ready or failed.
 */
package talnevex.ble.scale.measure;

public interface ScaleStateListener {
    void onReady();

    void onFailed();
}
