package scale.app.core.settings.view.contract;

/**
 * The device-password settings screen: shows whether the app lock is on.
 */
public interface IDevicePassWordView {
    void showLockFlag(boolean isLocked);
}
