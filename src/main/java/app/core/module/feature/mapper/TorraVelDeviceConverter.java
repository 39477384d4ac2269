/*
 * Converts a stored device binding into a TorraVelDeviceModel by assigning the model's public
 * fields straight from the binding's getters. A null binding gives null.
 */
package app.core.module.feature.mapper;

import com.torravel.foreign.base.mapper.BaseDataMapper;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import app.scale.data.model.entity.DeviceBinding;

public class TorraVelDeviceConverter extends BaseDataMapper<TorraVelDeviceModel, DeviceBinding> {

    @Override
    public TorraVelDeviceModel transform(DeviceBinding device) {
        if (device == null) {
            return null;
        }
        TorraVelDeviceModel deviceModel = new TorraVelDeviceModel();
        deviceModel.scaleType = device.getScaleType();
        deviceModel.scaleName = device.getScaleName();
        deviceModel.internalModel = device.getInternalModel();
        deviceModel.mac = device.getMac();
        deviceModel.alias = device.getAlias();
        deviceModel.bindTime = device.getBindTime();
        deviceModel.uploadStatus = device.getUploadStatus();
        deviceModel.deviceType = device.getDeviceType();
        // The binding's userId goes into bindUserId, the only field whose name differs between the
        // two types.
        deviceModel.bindUserId = device.getUserId();
        deviceModel.wifiName = device.getWifiName();
        deviceModel.productCategory = device.getProductCategory();
        return deviceModel;
    }
}
