/*
 * Copies one DeviceInfoModel into a fresh DeviceInfoModel through its getters and setters.
 * BaseDataMapper supplies the mapping contract, and DeviceInfoProvider relies on it for single
 * rows through transform and for lists through transformList.
 */
package app.core.module.feature.mapper;

import com.torravel.foreign.base.mapper.BaseDataMapper;
import com.torravel.foreign.measure.model.DeviceInfoModel;

/**
 * Maps a stored device-info row onto a new model field by field, so the model can be changed
 * without touching the row the session holds. A null row gives null.
 */
public class DeviceInfoModelConverter extends BaseDataMapper<DeviceInfoModel, DeviceInfoModel> {
    @Override
    public DeviceInfoModel transform(DeviceInfoModel deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        // A new instance is built on every call, so setting a field on the result leaves the
        // argument's field unchanged.
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        // Every field is copied as it is, so a null column stays a null model field.
        deviceInfoModel.setId(deviceInfo.getId());
        // Scale name and internal model are the pair DeviceInfoProvider looks devices up by, so
        // they must survive the copy.
        deviceInfoModel.setScaleName(deviceInfo.getScaleName());
        deviceInfoModel.setInternalModel(deviceInfo.getInternalModel());
        deviceInfoModel.setLogo(deviceInfo.getLogo());
        deviceInfoModel.setIcon(deviceInfo.getIcon());
        deviceInfoModel.setCompany(deviceInfo.getCompany());
        deviceInfoModel.setDecoderType(deviceInfo.getDecoderType());
        deviceInfoModel.setMethod(deviceInfo.getMethod());
        deviceInfoModel.setShowName(deviceInfo.getShowName());
        deviceInfoModel.setBodyshape(deviceInfo.getBodyshape());
        // The body-composition fields from ffm through bodyage are copied in one run. A field
        // added to the model needs its own line here, or the copy leaves it at the new instance's
        // default.
        deviceInfoModel.setFfm(deviceInfo.getFfm());
        deviceInfoModel.setWeight(deviceInfo.getWeight());
        deviceInfoModel.setBmi(deviceInfo.getBmi());
        deviceInfoModel.setBodyfat(deviceInfo.getBodyfat());
        deviceInfoModel.setSubfat(deviceInfo.getSubfat());
        deviceInfoModel.setVisfat(deviceInfo.getVisfat());
        deviceInfoModel.setWater(deviceInfo.getWater());
        deviceInfoModel.setMuscle(deviceInfo.getMuscle());
        deviceInfoModel.setBone(deviceInfo.getBone());
        deviceInfoModel.setSkeletalMuscle(deviceInfo.getSkeletalMuscle());
        deviceInfoModel.setProtein(deviceInfo.getProtein());
        deviceInfoModel.setBmr(deviceInfo.getBmr());
        deviceInfoModel.setBodyage(deviceInfo.getBodyage());
        // Flags, the update stamp and the classification fields pass through unchecked; no value
        // is validated or converted.
        deviceInfoModel.setForceFlag(deviceInfo.getForceFlag());
        deviceInfoModel.setUpdatedStamp(deviceInfo.getUpdatedStamp());
        deviceInfoModel.setDeviceType(deviceInfo.getDeviceType());
        deviceInfoModel.setBrandName(deviceInfo.getBrandName());
        deviceInfoModel.setScaleType(deviceInfo.getScaleType());
        deviceInfoModel.setCategory(deviceInfo.getCategory());
        deviceInfoModel.setEnableFlag(deviceInfo.getEnableFlag());
        deviceInfoModel.setShareImage(deviceInfo.getShareImage());
        deviceInfoModel.setDeviceLogo(deviceInfo.getDeviceLogo());
        // Image and page addresses are copied exactly as given.
        deviceInfoModel.setStartPageUrl(deviceInfo.getStartPageUrl());
        deviceInfoModel.setReportType(deviceInfo.getReportType());
        deviceInfoModel.setMuscleStorageLevel(deviceInfo.getMuscleStorageLevel());
        deviceInfoModel.setSkeletalMuscleIndex(deviceInfo.getSkeletalMuscleIndex());
        deviceInfoModel.setLimitSupportApps(deviceInfo.getLimitSupportApps());
        deviceInfoModel.setCode(deviceInfo.getCode());
        // For non-null input the result is a separate object, never the argument itself, so
        // callers may change it freely.
        return deviceInfoModel;
    }
}
