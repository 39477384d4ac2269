// Stand-in for the Samsung Health SDK's data record (com.samsung.android.sdk.healthdata.HealthData),
// which is not published to any registry. Only the members the app calls: named values of a record.
package com.samsung.android.sdk.healthdata;

import java.util.LinkedHashMap;
import java.util.Map;

public class HealthData {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        return (Long) values.get(key);
    }

    public float getFloat(String key) {
        return (Float) values.get(key);
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
