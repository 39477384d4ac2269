package app.module.scale.home.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the server says about an area (areas/get_area): the measuring method used there, when it
 * names one.
 */
public class AreaResult {
    private final Integer measureMethod;

    public AreaResult(Integer measureMethod) {
        this.measureMethod = measureMethod;
    }

    /** The entry of "areas_ary" whose area_code is the one asked for; no method without one. */
    public static AreaResult from(JsonObject answer, String areaCode) {
        if (answer != null && answer.has("areas_ary")) {
            for (JsonElement element : answer.getAsJsonArray("areas_ary")) {
                JsonObject area = element.getAsJsonObject();
                if (area.has("area_code") && area.get("area_code").getAsString().equals(areaCode)
                        && area.has("measure_method")) {
                    return new AreaResult(area.get("measure_method").getAsInt());
                }
            }
        }
        return new AreaResult(null);
    }

    public boolean hasMeasureMethod() {
        return measureMethod != null;
    }

    public int getMeasureMethod() {
        return measureMethod;
    }
}
