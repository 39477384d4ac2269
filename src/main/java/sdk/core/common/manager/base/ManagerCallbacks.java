package sdk.core.common.manager.base;

import app.lib.ble.profile.service.BleProfileCallbacks;

/**
 * What a BaseBleManager tells its service: the connection events of BleProfileCallbacks.
 */
public interface ManagerCallbacks extends BleProfileCallbacks {
}
