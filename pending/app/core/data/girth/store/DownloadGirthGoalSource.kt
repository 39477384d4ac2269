package app.core.data.girth.store

import com.google.gson.JsonObject
import com.torravel.foreign.girth.model.OnDownloadGirthGoalModel

import app.core.data.net.http.client.RequestParams
import app.core.data.net.http.client.json.JsonHelper

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

/**
 * Requests the girth goal of a user and emits the parsed model; nothing is emitted when the response is empty.
 */
internal class DownloadGirthGoalSource(private val userId: Long) : OooO0OO<OnDownloadGirthGoalModel> {

    override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<OnDownloadGirthGoalModel>) {
        val paramsMap = RequestParams()

        // userId is not range-checked, so zero or negative ids are sent as they are.
        paramsMap.putLong("user_id", userId)

        val jsonObject: JsonObject? = GirthStore.httpClient
                .get(GirthStore.downloadGirthGoalUrl, paramsMap)

        // onComplete follows onNext only after a response arrived; a null response emits nothing
        // at all.
        if (jsonObject != null) {
            emitter.onNext(JsonHelper.fromJson(jsonObject, OnDownloadGirthGoalModel::class.java))
            emitter.onComplete()
        }
    }
}
