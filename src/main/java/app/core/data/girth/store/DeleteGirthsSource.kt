package app.core.data.girth.store

import com.google.gson.JsonObject

import app.library.base.domain.remote.http.RequestParams
import app.client.domain.core.common.network.helper.ApiHelper
import app.scale.network.result.ApiResult

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Posts the girth ids to delete and emits the parsed result; nothing is emitted when the response is empty.
 */
internal class DeleteGirthsSource(private val girthIds: String) : ObservableOnSubscribe<ApiResult> {

    override fun subscribe(emitter: ObservableEmitter<ApiResult>) {
        val paramsMap = RequestParams()

        // girthIds is sent exactly as given; nothing here splits or validates it.
        paramsMap.putString("girth_ids", girthIds)

        val jsonObject: JsonObject? = GirthStore.httpClient
                .post(GirthStore.deleteGirthsUrl, paramsMap)

        // When the post returns null, the emitter receives no value and no completion.
        if (jsonObject != null) {
            emitter.onNext(ApiHelper.fromJson(jsonObject, ApiResult::class.java))
            emitter.onComplete()
        }
    }
}
