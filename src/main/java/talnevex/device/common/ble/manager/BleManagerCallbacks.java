package talnevex.device.common.ble.manager;

import app.lib.ble.profile.service.BleProfileCallbacks;

/**
 * What a GATT manager tells of its connection: the callbacks of BleProfileCallbacks.
 */
public interface BleManagerCallbacks extends BleProfileCallbacks {
}
