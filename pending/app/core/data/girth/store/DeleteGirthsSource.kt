package app.core.data.girth.store

import com.google.gson.JsonObject

import app.core.data.net.http.client.RequestParams
import app.core.data.net.http.client.json.JsonHelper
import app.core.model.common.ResultModel

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

/**
 * Posts the girth ids to delete and emits the parsed result; nothing is emitted when the response is empty.
 */
internal class DeleteGirthsSource(private val girthIds: String) : OooO0OO<ResultModel> {

    override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<ResultModel>) {
        val paramsMap = RequestParams()

        // girthIds is sent exactly as given; nothing here splits or validates it.
        paramsMap.putString("girth_ids", girthIds)

        val jsonObject: JsonObject? = GirthStore.httpClient
                .post(GirthStore.deleteGirthsUrl, paramsMap)

        // When the post returns null, the emitter receives no value and no completion.
        if (jsonObject != null) {
            emitter.onNext(JsonHelper.fromJson(jsonObject, ResultModel::class.java))
            emitter.onComplete()
        }
    }
}
