package app.health.scale.module.common.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one JSON object into a T; parseList reads an array of them in order.
 */
public abstract class BaseJsonParser<T> {

    public abstract T parse(JsonObject jsonObject);

    public List<T> parseList(JsonArray jsonArray) {
        List<T> list = new ArrayList<>(jsonArray.size());
        for (JsonElement element : jsonArray) {
            list.add(parse(element.getAsJsonObject()));
        }
        return list;
    }
}
