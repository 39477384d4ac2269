package app.core.data.girth.store

import com.google.gson.JsonObject

import app.library.base.domain.remote.http.RequestParams

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Posts the girth goals and emits the raw response; nothing is emitted when the response is empty.
 */
internal class UploadGirthGoalsSource(private val girthGoals: String) : ObservableOnSubscribe<JsonObject> {

    override fun subscribe(emitter: ObservableEmitter<JsonObject>) {
        val paramsMap = RequestParams()

        paramsMap.putString("girth_goals", girthGoals)

        // The response is emitted unparsed, so callers read its fields themselves.
        val jsonObject: JsonObject? = GirthStore.httpClient
                .post(GirthStore.uploadGirthGoalsUrl, paramsMap)
        // Null response: no onNext and no onComplete.
        if (jsonObject != null) {
            emitter.onNext(jsonObject)
            emitter.onComplete()
        }
    }
}
