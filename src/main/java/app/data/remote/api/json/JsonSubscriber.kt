/*
 * Defines a callback that receives an RxJava source of Gson JSON objects.
 */
package app.data.remote.api.json

import com.google.gson.JsonObject
import io.reactivex.ObservableSource

interface JsonSubscriber {
    fun subscribe(observable: ObservableSource<JsonObject>)
}
