package device.ble.core.manager.base;

/** What a GattDeviceManager tells of its link: ready once its set-up requests ran, lost, or not the device it needs. */
public interface DeviceCallbacks {
    void onDeviceReady();

    void onDeviceDisconnected();

    void onDeviceNotSupported();
}
