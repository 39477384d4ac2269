package talnevex.core.base.ble.service;

import android.bluetooth.BluetoothDevice;

/**
 * The connection a service manager drives: it connects, disconnects and closes, and tells its
 * callback once the device is ready to talk.
 */
public abstract class AbsBleManager {

    public interface Callback {
        void onServicesDiscovered();
    }

    protected Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract void connect(BluetoothDevice device);

    public abstract void disconnect();

    public abstract void close();
}
