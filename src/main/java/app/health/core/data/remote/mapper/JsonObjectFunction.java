package app.health.core.data.remote.mapper;

import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

public final class JsonObjectFunction implements Function {
    public final DataSyncHandler target;

    public JsonObjectFunction(DataSyncHandler target) {
        this.target = target;
    }

    // Hands the JSON object to the handler and passes it on unchanged.
    @Override
    public final Object apply(Object object) {
        // The cast happens before the handler call, so a non-JsonObject input throws
        // ClassCastException and the handler never sees it.
        this.target.handleResponse((JsonObject) object);
        return (JsonObject) object;
    }
}
