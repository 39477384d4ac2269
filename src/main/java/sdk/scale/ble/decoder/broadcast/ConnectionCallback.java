package sdk.scale.ble.decoder.broadcast;

/** Whether a broadcast scale talks with this phone: it takes the phone's replies, or another phone's. */
public interface ConnectionCallback {
    void onConnecting();

    void onDisconnected();
}
