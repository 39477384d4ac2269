/*
 * Builds one DeviceInfoModel from a device JSON object by copying fields key by key, reading logo,
 * icon, company and other branding from a nested "brand_info" object. Two string fields, the BLE
 * profile version and the method, turn an empty value into 0 and otherwise become integers. After
 * the body-metric values are copied, a CS10C override forces the fat-free-weight flag, and
 * optional keys are set only when present. The parser keeps no state between calls.
 */
package app.health.scale.module.device.parser;

import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.DeviceInfoModel;

import app.health.scale.module.common.json.BaseJsonParser;
import app.health.scale.module.device.constant.ScaleConstants;

/**
 * Maps one scale JSON object to a DeviceInfoModel. Keys read with no has() check are required: a missing
 * key makes get() return null and the parse throws. Optional keys that are absent keep the
 * model's defaults.
 */
public class ScaleInfoParser extends BaseJsonParser<DeviceInfoModel> {

    @Override
    public DeviceInfoModel parse(JsonObject jsonObject) {
        DeviceInfoModel model = new DeviceInfoModel();
        model.setScaleName(jsonObject.get("scale_name").getAsString());
        model.setInternalModel(jsonObject.get("internal_model").getAsString());
        // brand_info must be a JSON object; if it is absent, getAsJsonObject returns null and the
        // get() on the next line throws.
        JsonObject brandInfo = jsonObject.getAsJsonObject("brand_info");
        model.setLogo(brandInfo.get("logo").getAsString());
        model.setIcon(brandInfo.get("logo_ico").getAsString());
        model.setCompany(brandInfo.get("company_name").getAsString());
        if (brandInfo.has("brand_name")) {
            model.setBrandName(brandInfo.get("brand_name").getAsString());
        }
        if (brandInfo.has("share_image")) {
            model.setShareImage(brandInfo.get("share_image").getAsString());
        }
        if (brandInfo.has("limit_support_apps")) {
            model.setLimitSupportApps(brandInfo.get("limit_support_apps").getAsString());
        }
        // ble_profile_version arrives as a string: "" becomes decoder type 0, while "3" is read
        // again with getAsInt and gives 3. A non-numeric value makes getAsInt throw
        // NumberFormatException.
        String bleProfile = jsonObject.get("ble_profile_version").getAsString();
        if (!bleProfile.equals("")) {
            model.setDecoderType(jsonObject.get("ble_profile_version").getAsInt());
        } else {
            model.setDecoderType(0);
        }
        model.setShowName(jsonObject.get("model").getAsString());

        // Same empty-means-0 rule as above but through Integer.parseInt, e.g. "2" gives method 2;
        // a blank such as " " is not empty, so parseInt throws on it.
        String method = jsonObject.get("method").getAsString();
        if (method.length() == 0) {
            model.setMethod(0);
        } else {
            model.setMethod(Integer.parseInt(method));
        }

        model.setBodyshape(jsonObject.get("body_shape").getAsInt());
        model.setFfm(jsonObject.get("fat_free_weight").getAsInt());

        //CS10C 型号固定为 1
        if (model.getInternalModel().equals(ScaleConstants.MODEL_FULL_CS10C)) {
            model.setFfm(1);
        }

        model.setWeight(jsonObject.get("weight").getAsInt());
        model.setBmi(jsonObject.get("bmi").getAsInt());
        model.setBodyfat(jsonObject.get("bodyfat").getAsInt());
        model.setSubfat(jsonObject.get("subfat").getAsInt());
        model.setVisfat(jsonObject.get("visfat").getAsInt());
        model.setWater(jsonObject.get("water").getAsInt());
        model.setMuscle(jsonObject.get("muscle").getAsInt());
        model.setBone(jsonObject.get("bone").getAsInt());
        // The JSON key "sinew" feeds the skeletal-muscle field, while skeletal_muscle_rate further
        // down feeds the skeletal-muscle index.
        model.setSkeletalMuscle(jsonObject.get("sinew").getAsInt());
        model.setProtein(jsonObject.get("protein").getAsInt());
        model.setBmr(jsonObject.get("bmr").getAsInt());
        model.setBodyage(jsonObject.get("bodyage").getAsInt());
        // The stamp is read as a long, so values beyond the int range still fit.
        model.setUpdatedStamp(jsonObject.get("updated_stamp").getAsLong());
        model.setDeviceType(jsonObject.get("device_type").getAsInt());
        if (jsonObject.has("force_flag")) {
            model.setForceFlag(jsonObject.get("force_flag").getAsInt());
        }
        if (jsonObject.has("scale_type")) {
            model.setScaleType(jsonObject.get("scale_type").getAsInt());
        }
        if (jsonObject.has("category")) {
            model.setCategory(jsonObject.get("category").getAsInt());
        }
        if (jsonObject.has("device_logo")) {
            model.setDeviceLogo(jsonObject.get("device_logo").getAsString());
        }

        // Read from brand_info rather than the top-level object, unlike the optional keys around
        // it.
        if (brandInfo.has("start_page_url")) {
            model.setStartPageUrl(brandInfo.get("start_page_url").getAsString());
        }

        if (jsonObject.has("enable_flag")) {
            model.setEnableFlag(jsonObject.get("enable_flag").getAsInt());
        }

        if (jsonObject.has("report_type")) {
            model.setReportType(jsonObject.get("report_type").getAsInt());
        }

        if (jsonObject.has("muscle_storage_level")) {
            model.setMuscleStorageLevel(jsonObject.get("muscle_storage_level").getAsInt());
        }

        if (jsonObject.has("skeletal_muscle_rate")) {
            model.setSkeletalMuscleIndex(jsonObject.get("skeletal_muscle_rate").getAsInt());
        }

        return model;
    }
}
