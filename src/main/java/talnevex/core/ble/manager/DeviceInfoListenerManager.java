package talnevex.core.ble.manager;

/**
 * Holds the one DeviceInfoListener the decoders report to; null while none is set.
 */
public class DeviceInfoListenerManager {

    private DeviceInfoListener listener;

    private DeviceInfoListenerManager() {
    }

    public static DeviceInfoListenerManager getInstance() {
        return Holder.INSTANCE;
    }

    public DeviceInfoListener getListener() {
        return listener;
    }

    public void setListener(DeviceInfoListener listener) {
        this.listener = listener;
    }

    private static class Holder {
        private static final DeviceInfoListenerManager INSTANCE = new DeviceInfoListenerManager();
    }
}
