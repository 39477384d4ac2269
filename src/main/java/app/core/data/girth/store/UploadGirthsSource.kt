/*
 * On subscription, serializes the girth list into one string parameter, posts it through the
 * shared GirthStore client on the subscribing thread, and parses the reply into an upload result
 * for the subscriber.
 */
package app.core.data.girth.store

import com.google.gson.JsonObject
import com.torravel.foreign.girth.model.OnUploadGirthResultModel

import app.library.base.domain.remote.http.RequestParams
import app.client.domain.core.common.network.helper.ApiHelper

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Posts the girths as JSON and emits the parsed result; nothing is emitted when the response is empty.
 */
internal class UploadGirthsSource(private val girths: List<*>) : ObservableOnSubscribe<OnUploadGirthResultModel> {

    override fun subscribe(emitter: ObservableEmitter<OnUploadGirthResultModel>) {
        val paramsMap = RequestParams()

        // The whole list, whatever its element type, is sent as a single JSON string under one
        // field rather than as separate parameters.
        paramsMap.putString("girths", ApiHelper.toJson(girths))

        val jsonObject: JsonObject? = GirthStore.httpClient
                .post(GirthStore.uploadGirthsUrl, paramsMap)

        // Completion is signalled only together with a parsed value.
        if (jsonObject != null) {
            emitter.onNext(ApiHelper.fromJson(jsonObject, OnUploadGirthResultModel::class.java))
            emitter.onComplete()
        }
    }
}
