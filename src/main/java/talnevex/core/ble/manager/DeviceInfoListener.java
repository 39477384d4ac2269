package talnevex.core.ble.manager;

import com.dravanex.scale.model.ScaleDeviceInfo;

/**
 * Hears what a scale reports about itself once connected: model, unit, scale type.
 */
public interface DeviceInfoListener {
    void onDeviceInfo(ScaleDeviceInfo deviceInfo);
}
