package talnevex.core.scale.device;

import com.dravanex.scale.model.BleScale;

/**
 * The scale of category 130 that is connected at present; null while none is.
 */
public class ScaleDeviceRegistry {

    private BleScale device;

    private ScaleDeviceRegistry() {
    }

    public static ScaleDeviceRegistry getInstance() {
        return Holder.INSTANCE;
    }

    public void setDevice(BleScale device) {
        this.device = device;
    }

    private static class Holder {
        private static final ScaleDeviceRegistry INSTANCE = new ScaleDeviceRegistry();
    }
}
