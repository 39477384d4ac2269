package app.core.data.girth.store

import com.google.gson.JsonObject
import com.torravel.foreign.girth.model.OnDownloadGirthGoalModel

import app.library.base.domain.remote.http.RequestParams
import app.client.domain.core.common.network.helper.ApiHelper

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Requests the girth goal of a user and emits the parsed model; nothing is emitted when the response is empty.
 */
internal class DownloadGirthGoalSource(private val userId: Long) : ObservableOnSubscribe<OnDownloadGirthGoalModel> {

    override fun subscribe(emitter: ObservableEmitter<OnDownloadGirthGoalModel>) {
        val paramsMap = RequestParams()

        // userId is not range-checked, so zero or negative ids are sent as they are.
        paramsMap.putLong("user_id", userId)

        val jsonObject: JsonObject? = GirthStore.httpClient
                .get(GirthStore.downloadGirthGoalUrl, paramsMap)

        // onComplete follows onNext only after a response arrived; a null response emits nothing
        // at all.
        if (jsonObject != null) {
            emitter.onNext(ApiHelper.fromJson(jsonObject, OnDownloadGirthGoalModel::class.java))
            emitter.onComplete()
        }
    }
}
