package app.health.core.data.remote.mapper;

import com.google.gson.JsonObject;

/**
 * Takes in a sync answer from the server as it passes through JsonObjectFunction.
 */
public interface DataSyncHandler {
    void handleResponse(JsonObject response);
}
