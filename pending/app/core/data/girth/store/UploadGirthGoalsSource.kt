package app.core.data.girth.store

import com.google.gson.JsonObject

import app.core.data.net.http.client.RequestParams

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

/**
 * Posts the girth goals and emits the raw response; nothing is emitted when the response is empty.
 */
internal class UploadGirthGoalsSource(private val girthGoals: String) : OooO0OO<JsonObject> {

    override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<JsonObject>) {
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
