package app.core.module.feature.repository;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import java.util.Date;

/**
 * Reads a device bind as the server keeps it, the keys TorraVelDeviceModel.buildBindRequest
 * sends (created_at in Unix seconds) plus b_user_id, into a device model. A key that is absent or
 * null leaves the model's value as it was.
 */
public class DeviceJsonConverter {

    public void fillFromJson(TorraVelDeviceModel device, JsonObject json) {
        if (has(json, "mac")) device.mac = json.get("mac").getAsString();
        if (has(json, "scale_name")) device.scaleName = json.get("scale_name").getAsString();
        if (has(json, "internal_model")) device.internalModel = json.get("internal_model").getAsString();
        if (has(json, "demo")) device.alias = json.get("demo").getAsString();
        if (has(json, "hw_ble_version")) device.hwBleVersion = json.get("hw_ble_version").getAsInt();
        if (has(json, "hw_software_version")) device.hwSoftwareVersion = json.get("hw_software_version").getAsInt();
        if (has(json, "device_type")) device.deviceType = json.get("device_type").getAsInt();
        if (has(json, "wifi_name")) device.wifiName = json.get("wifi_name").getAsString();
        if (has(json, "product_category")) device.productCategory = json.get("product_category").getAsInt();
        if (has(json, "created_at")) device.bindTime = new Date(json.get("created_at").getAsLong() * 1000L);
        if (has(json, "b_user_id")) device.bindUserId = json.get("b_user_id").getAsLong();
    }

    private static boolean has(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && !value.isJsonNull();
    }
}
