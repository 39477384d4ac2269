package sdk.core.ble.service.base;

import android.content.Context;

import app.lib.ble.profile.service.BleProfileCallbacks;
import talnevex.core.ble.gatt.base.BleManager;

/**
 * A device's GATT connection as the SDK's services use it: BleManager with a write of the
 * device's command characteristic.
 */
public abstract class BaseBleManager<C extends BleProfileCallbacks> extends BleManager<C> {

    protected BaseBleManager(Context context) {
        super(context);
    }

    /** Writes a command to the device; nothing while it is not connected. */
    public abstract void write(byte[] data);

    /** Disconnects and frees the connection. */
    public void release() {
        disconnect();
        close();
    }
}
