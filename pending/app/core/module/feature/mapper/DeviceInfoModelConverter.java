package app.core.module.feature.mapper;

import com.torravel.foreign.base.mapper.BaseDataMapper;
import com.torravel.foreign.measure.model.DeviceInfoModel;

import app.core.module.data.db.DeviceInfoEntity;

/**
 * Maps a stored device-info row onto a new model field by field. A null row gives null.
 */
public class DeviceInfoModelConverter extends BaseDataMapper<DeviceInfoModel, DeviceInfoEntity> {
    @Override
    public DeviceInfoModel transform(DeviceInfoEntity deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        // These fields are copied unconditionally, so a null column becomes a null model field.
        deviceInfoModel.modelId = deviceInfo.getModelId();
        deviceInfoModel.scaleName = deviceInfo.getScaleName();
        deviceInfoModel.internalModel = deviceInfo.getInternalModel();
        deviceInfoModel.displayName = deviceInfo.getDisplayName();
        deviceInfoModel.scaleType = deviceInfo.getScaleType();
        deviceInfoModel.measureMethod = deviceInfo.getMeasureMethod();
        deviceInfoModel.imageUrl = deviceInfo.getImageUrl();
        deviceInfoModel.deviceType = deviceInfo.getDeviceType();
        deviceInfoModel.brand = deviceInfo.getBrand();
        deviceInfoModel.description = deviceInfo.getDescription();
        deviceInfoModel.protocolVersion = deviceInfo.getProtocolVersion();
        deviceInfoModel.protocolType = deviceInfo.getProtocolType();
        deviceInfoModel.productCategory = deviceInfo.getProductCategory();
        deviceInfoModel.heartRateFlag = deviceInfo.getHeartRateFlag();
        deviceInfoModel.wifiFlag = deviceInfo.getWifiFlag();
        deviceInfoModel.bluetoothFlag = deviceInfo.getBluetoothFlag();
        deviceInfoModel.bodyFatFlag = deviceInfo.getBodyFatFlag();
        deviceInfoModel.unitFlag = deviceInfo.getUnitFlag();
        deviceInfoModel.weightUnit = deviceInfo.getWeightUnit();
        deviceInfoModel.resistanceType = deviceInfo.getResistanceType();
        deviceInfoModel.electrodeCount = deviceInfo.getElectrodeCount();
        deviceInfoModel.algorithmType = deviceInfo.getAlgorithmType();
        deviceInfoModel.firmwareVersion = deviceInfo.getFirmwareVersion();
        deviceInfoModel.hardwareVersion = deviceInfo.getHardwareVersion();
        deviceInfoModel.connectionMode = deviceInfo.getConnectionMode();
        // From here on, nullable columns are copied only when set. A null column leaves the model
        // field at whatever a new DeviceInfoModel holds, so a null maxWeight does not overwrite
        // that initial value.
        if (deviceInfo.getMaxWeight() != null) {
            deviceInfoModel.maxWeight = deviceInfo.getMaxWeight();
        }
        if (deviceInfo.getMinWeight() != null) {
            deviceInfoModel.minWeight = deviceInfo.getMinWeight();
        }
        if (deviceInfo.getWeightPrecision() != null) {
            deviceInfoModel.weightPrecision = deviceInfo.getWeightPrecision();
        }
        if (deviceInfo.getMaxUserCount() != null) {
            deviceInfoModel.maxUserCount = deviceInfo.getMaxUserCount();
        }
        if (deviceInfo.getLanguageCode() != null) {
            deviceInfoModel.languageCode = deviceInfo.getLanguageCode();
        }
        if (deviceInfo.getExtraConfig() != null) {
            deviceInfoModel.extraConfig = deviceInfo.getExtraConfig();
        }
        if (deviceInfo.getBabyModeFlag() != null) {
            deviceInfoModel.babyModeFlag = deviceInfo.getBabyModeFlag();
        }
        if (deviceInfo.getFirmwareVersion() != null) {
            deviceInfoModel.firmwareVersion = deviceInfo.getFirmwareVersion();
        }
        if (deviceInfo.getPregnancyModeFlag() != null) {
            deviceInfoModel.pregnancyModeFlag = deviceInfo.getPregnancyModeFlag();
        }
        if (deviceInfo.getUpdateTime() != null) {
            deviceInfoModel.updateTime = deviceInfo.getUpdateTime();
        }
        if (deviceInfo.getRemark() != null) {
            deviceInfoModel.remark = deviceInfo.getRemark();
        }
        return deviceInfoModel;
    }
}
