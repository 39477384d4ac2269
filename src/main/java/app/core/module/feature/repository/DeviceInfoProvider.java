/*
 * Looks up device descriptions in DeviceInfoRepository and returns them as fresh models through
 * DeviceInfoModelConverter. The manual-input pair is answered with a model built directly, without
 * the repository.
 */
package app.core.module.feature.repository;

import com.torravel.foreign.measure.model.DeviceInfoModel;

import java.util.List;

import app.core.module.feature.mapper.DeviceInfoModelConverter;
import app.health.scale.core.measure.repository.DeviceInfoRepository;

public class DeviceInfoProvider {

    /**
     * Both collaborators are created per provider with no injection, so each provider has its own
     * repository and converter.
     */
    DeviceInfoRepository dataSource = new DeviceInfoRepository();
    DeviceInfoModelConverter converter = new DeviceInfoModelConverter();

    public List<DeviceInfoModel> getDeviceInfoList() {
        return converter.transformList(dataSource.getAllDeviceInfo());
    }

    // 根据设备型号找到设备
    public DeviceInfoModel findDeviceInfo(String scaleName, String internalModel) {
        //兼容手动输入数据
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            // Both checks ignore case. A null scaleName always throws here, and a null
            // internalModel throws only when scaleName matches the manual-input name.
            return DeviceInfoModel.create(scaleName, internalModel);
        }
        // Only internalModel drives this lookup (wristband models excluded), and scaleName is ignored. Returns null when no
        // row matches.
        return converter.transform(dataSource.findNonWristByModel(internalModel));
    }

    // 根据scaleName和internalModel型号找到设备
    public DeviceInfoModel findDeviceInfoByName(String scaleName, String internalModel) {
        //兼容手动输入数据
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            return DeviceInfoModel.create(scaleName, internalModel);
        }
        // The false flag is passed through unchanged; when nothing matches, the converter's null
        // guard yields null.
        return converter.transform(dataSource.findByScaleOrModel(scaleName, internalModel, false));
    }

    public DeviceInfoModel getDefaultDeviceInfo() {
        // Built fresh on each call from a fixed name and model, not read from the repository.
        return DeviceInfoModel.create("QN-Scale", "0000");
    }
}
