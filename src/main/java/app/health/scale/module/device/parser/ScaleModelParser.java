/*
 * Turns JSON elements into DeviceBinding entities through one reusable Gson instance whose date
 * format comes from DateUtils, then sets each result's device type to 2. parseList runs each array
 * element through parse and keeps the array's order.
 */
package app.health.scale.module.device.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.scale.data.model.entity.DeviceBinding;
import com.app.base.common.utils.date.DateUtils;

public class ScaleModelParser {
    private Gson gson;

    /**
     * Date strings in the JSON must match DateUtils.DATE_TIME_PATTERN, or Gson fails to parse
     * them.
     */
    public ScaleModelParser() {
        gson = new GsonBuilder()
                .setDateFormat(DateUtils.DATE_TIME_PATTERN)
                .create();
    }

    public DeviceBinding parse(JsonElement jsonObject) {
        DeviceBinding model = gson.fromJson(jsonObject, DeviceBinding.class);
        // device type is always set to 2, overriding any value in the JSON.
        model.setDeviceType(2);

        return model;
    }
    public List<DeviceBinding> parseList(JsonArray jsonArray) {
        List<DeviceBinding> list = new ArrayList<>(jsonArray.size());
        for (JsonElement jsonElement : jsonArray) {
            DeviceBinding model = parse(jsonElement);
            list.add(model);
        }
        return list;
    }
}
