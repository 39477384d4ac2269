package app.health.scale.module.device.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import app.health.scale.module.device.ScaleModel;
import app.health.scale.module.util.config.GlobalConstants;

public class ScaleModelParser {
    private Gson gson;

    /**
     * The date pattern applies to every Date field that this Gson instance deserializes.
     */
    public ScaleModelParser() {
        gson = new GsonBuilder()
                .setDateFormat(GlobalConstants.DATE_FORMAT)
                .create();
    }

    public ScaleModel parse(JsonElement jsonObject) {
        ScaleModel model = gson.fromJson(jsonObject, ScaleModel.class);
        // type is always set to 2, overriding any value in the JSON.
        model.setType(2);

        return model;
    }
    public List<ScaleModel> parseList(JsonArray jsonArray) {
        // Input order is preserved, and an empty array yields an empty list.
        List<ScaleModel> list = new ArrayList<>(jsonArray.size());
        for (JsonElement jsonElement : jsonArray) {
            ScaleModel model = parse(jsonElement);
            list.add(model);
        }
        return list;
    }
}
