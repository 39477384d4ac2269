package app.core.data.girth.store

import com.google.gson.JsonObject
import com.torravel.foreign.girth.model.OnDownloadGirthModel

import app.library.base.domain.remote.http.RequestParams
import app.client.domain.core.common.network.helper.ApiHelper

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Requests the girths of a user changed since the given time and emits the parsed model;
 * nothing is emitted when the response is empty.
 */
internal class DownloadGirthsSource(private val userId: Long, private val lastUpdatedAt: Long) : ObservableOnSubscribe<OnDownloadGirthModel> {

    override fun subscribe(emitter: ObservableEmitter<OnDownloadGirthModel>) {
        val paramsMap = RequestParams()

        paramsMap.putLong("user_id", userId)
        // Neither value is checked, so lastUpdatedAt of zero or a future time is sent unchanged.
        paramsMap.putLong("last_updated_at", lastUpdatedAt)

        val jsonObject: JsonObject? = GirthStore.httpClient
                .get(GirthStore.downloadGirthsUrl, paramsMap)

        // If the get returns null, the emitter sees neither onNext nor onComplete.
        if (jsonObject != null) {
            emitter.onNext(ApiHelper.fromJson(jsonObject, OnDownloadGirthModel::class.java))
            emitter.onComplete()
        }
    }
}
