package app.core.data.girth.store

import com.google.gson.JsonObject
import com.torravel.foreign.girth.model.OnUploadGirthResultModel

import app.core.data.net.http.client.RequestParams
import app.core.data.net.http.client.json.JsonHelper

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

/**
 * Posts the girths as JSON and emits the parsed result; nothing is emitted when the response is empty.
 */
internal class UploadGirthsSource(private val girths: List<*>) : OooO0OO<OnUploadGirthResultModel> {

    override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<OnUploadGirthResultModel>) {
        val paramsMap = RequestParams()

        // The whole list becomes one JSON string under "girths"; an empty list is still posted.
        paramsMap.putString("girths", JsonHelper.toJson(girths))

        val jsonObject: JsonObject? = GirthStore.httpClient
                .post(GirthStore.uploadGirthsUrl, paramsMap)

        // A null response leaves the emitter with neither onNext nor onComplete.
        if (jsonObject != null) {
            emitter.onNext(JsonHelper.fromJson(jsonObject, OnUploadGirthResultModel::class.java))
            emitter.onComplete()
        }
    }
}
