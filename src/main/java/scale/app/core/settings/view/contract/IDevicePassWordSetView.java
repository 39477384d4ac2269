package scale.app.core.settings.view.contract;

/**
 * The screen where the app-lock password is typed and saved.
 */
public interface IDevicePassWordSetView {
}
