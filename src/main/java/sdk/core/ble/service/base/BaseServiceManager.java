package sdk.core.ble.service.base;

import android.content.Context;

import sdk.ble.core.service.profile.BleProfileServiceManager;

/**
 * Base of the SDK's device services: one connection (BleProfileServiceManager) and the decoder
 * that a subclass makes in {@link #init} once the device is ready; the decoder's state changes
 * come to {@link #onMeasureStateChange}.
 */
public abstract class BaseServiceManager extends BleProfileServiceManager {
    /** True from {@link #init} until the service disconnects. */
    protected boolean measuring;

    protected BaseServiceManager(Context context) {
        super(context);
    }

    @Override
    protected abstract BaseBleManager createBleManager();

    /** Connected, with the decoder made. */
    public boolean isReady() {
        return connected && measuring;
    }

    /** The device is ready: a measurement starts; subclasses make their decoder here. */
    public void init() {
        measuring = true;
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        init();
    }

    /** The decoder's measure state, passed on. */
    public void onStateChanged(int state) {
        onMeasureStateChange(state);
    }

    public abstract void onMeasureStateChange(int newState);

    @Override
    public void onDisconnected() {
        measuring = false;
        super.onDisconnected();
    }

    /** Ends the connection. */
    public void disconnect() {
        close();
    }
}
