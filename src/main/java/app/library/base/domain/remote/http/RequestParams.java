package app.library.base.domain.remote.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * The parameters of one API request, in the order they were put: a form body for POST and PUT,
 * the query string for GET. A null value is left out.
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams put(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams putString(String key, String value) {
        return put(key, value);
    }

    public RequestParams putInt(String key, int value) {
        return put(key, value);
    }

    public RequestParams putLong(String key, long value) {
        return put(key, value);
    }

    public RequestParams putNumber(String key, Number value) {
        return put(key, value);
    }

    public RequestBody toRequestBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /** The parameters URL-encoded as "a=1&b=2". */
    public String toQueryString() {
        HttpUrl.Builder builder = new HttpUrl.Builder().scheme("http").host("localhost");
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        String query = builder.build().encodedQuery();
        return query == null ? "" : query;
    }
}
