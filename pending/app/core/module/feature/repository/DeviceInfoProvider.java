package app.core.module.feature.repository;

import com.torravel.foreign.measure.model.DeviceInfoModel;

import java.util.List;

import app.core.module.data.base.repository.BaseRepository;
import app.core.module.data.db.dao.DeviceInfoDao;
import app.core.module.feature.mapper.DeviceInfoModelConverter;

public class DeviceInfoProvider extends BaseRepository {

    DeviceInfoDao dataSource = new DeviceInfoDao();
    DeviceInfoModelConverter converter = new DeviceInfoModelConverter();

    public List<DeviceInfoModel> getDeviceInfoList() {
        return converter.transformList(dataSource.queryAll());
    }

    // 根据设备型号找到设备
    public DeviceInfoModel findDeviceInfo(String scaleName, String internalModel) {
        //兼容手动输入数据
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            // The manual-input pair is built in code and never looked up. Both checks ignore case,
            // and a null scaleName throws NullPointerException.
            return DeviceInfoModel.createManualInput(scaleName, internalModel);
        }
        // Only internalModel drives this lookup, and scaleName is ignored. Returns null when no
        // row matches.
        return converter.transform(dataSource.queryByInternalModel(internalModel));
    }

    // 根据scaleName和internalModel型号找到设备
    public DeviceInfoModel findDeviceInfoByName(String scaleName, String internalModel) {
        //兼容手动输入数据
        if (scaleName.equalsIgnoreCase("MANUALINPUT") && internalModel.equalsIgnoreCase("0000")) {
            // Same manual-input shortcut as findDeviceInfo.
            return DeviceInfoModel.createManualInput(scaleName, internalModel);
        }
        // Matches on both scaleName and internalModel. Returns null when no row matches.
        return converter.transform(dataSource.queryByScaleNameAndModel(scaleName, internalModel, false));
    }

    public DeviceInfoModel getDefaultDeviceInfo() {
        // Built in code without any database read.
        return DeviceInfoModel.createDefault("QN-Scale", "0000");
    }
}
