package scale.app.core.settings.view.contract;

/** The device-password screen: whether the scale is locked with a password. */
public interface IDevicePassWordView {
    void showLockFlag(boolean isLocked);
}
