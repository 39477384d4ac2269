package scale.app.core.settings.view.contract;

/** The screen that sets the device password; DevicePassWordSetPresenter calls none of it yet. */
public interface IDevicePassWordSetView {
}
