package app.health.core.domain.data.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.scale.data.model.entity.DeviceBinding;

/**
 * Reads the server's device binds (device_binds_ary entries) into DeviceBinding rows. created_at
 * is in Unix seconds, as the app sends it when binding.
 */
public class DeviceParser {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) ->
                    new Date(json.getAsLong() * 1000L))
            .create();

    /** In the array's order; null for a null array. */
    public List<DeviceBinding> parse(JsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        List<DeviceBinding> list = new ArrayList<>(jsonArray.size());
        for (JsonElement element : jsonArray) {
            list.add(gson.fromJson(element, DeviceBinding.class));
        }
        return list;
    }
}
