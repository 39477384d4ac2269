// Stand-in for JsBridge (com.apkfuns.jsbridge), which Maven Central does not serve: the arguments
// a page passes to a module method, by name.
package com.apkfuns.jsbridge.module;

import java.util.HashMap;
import java.util.Map;

public class JBMap {

    private final Map<String, Object> values;

    public JBMap(Map<String, Object> values) {
        this.values = new HashMap<>(values);
    }

    /** The argument as text; null when the page did not pass it. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
