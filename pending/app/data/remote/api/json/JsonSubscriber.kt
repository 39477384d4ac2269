package app.data.remote.api.json

import com.google.gson.JsonObject
import reactive.StreamSource

interface JsonSubscriber {
    /**
     * Implementations receive a stream that emits parsed JSON objects.
     */
    fun subscribe(observable: StreamSource<JsonObject>)
}
