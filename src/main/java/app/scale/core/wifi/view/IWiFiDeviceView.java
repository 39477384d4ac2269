/*
 * Declares the callbacks WiFiDevicePresenter uses to report a found device, a completed bind or a
 * failure.
 */
package app.scale.core.wifi.view;

import com.torravel.foreign.base.ui.contract.BaseView;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

public interface IWiFiDeviceView extends BaseView {

    void onDeviceFound(TorraVelDeviceModel wifiDeviceModel);

    void onBindSuccess();

    void onBindFailed();


}
