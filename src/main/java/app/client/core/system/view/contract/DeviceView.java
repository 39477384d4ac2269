/*
 * View contract that takes device models, either as a whole list or as a single device.
 */
package app.client.core.system.view.contract;

import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import java.util.List;

public interface DeviceView  extends com.torravel.foreign.base.ui.contract.BaseView {
    void showDevices(List<TorraVelDeviceModel> devices);
    void showDevice(TorraVelDeviceModel deviceModel);
}
