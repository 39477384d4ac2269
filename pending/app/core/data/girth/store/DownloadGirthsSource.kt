package app.core.data.girth.store

import com.google.gson.JsonObject
import com.torravel.foreign.girth.model.OnDownloadGirthModel

import app.core.data.net.http.client.RequestParams
import app.core.data.net.http.client.json.JsonHelper

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

/**
 * Requests the girths of a user changed since the given time and emits the parsed model;
 * nothing is emitted when the response is empty.
 */
internal class DownloadGirthsSource(private val userId: Long, private val lastUpdatedAt: Long) : OooO0OO<OnDownloadGirthModel> {

    override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<OnDownloadGirthModel>) {
        val paramsMap = RequestParams()

        paramsMap.putLong("user_id", userId)
        // Neither value is checked, so lastUpdatedAt of zero or a future time is sent unchanged.
        paramsMap.putLong("last_updated_at", lastUpdatedAt)

        val jsonObject: JsonObject? = GirthStore.httpClient
                .get(GirthStore.downloadGirthsUrl, paramsMap)

        // If the get returns null, the emitter sees neither onNext nor onComplete.
        if (jsonObject != null) {
            emitter.onNext(JsonHelper.fromJson(jsonObject, OnDownloadGirthModel::class.java))
            emitter.onComplete()
        }
    }
}
