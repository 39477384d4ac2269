/*
 * Deletes measurements on the server when subscribed: the ids become one comma-separated request
 * parameter, the shared repository's API client sends the delete, and the parsed response's status
 * code is emitted once before completion.
 */
package app.main.data.measure.repository

import app.library.base.domain.remote.http.RequestParams
import app.client.domain.core.common.network.helper.ApiHelper as JsonConverter
import app.scale.network.result.ApiResult as BaseResponse
import app.core.data.repository.measure.MeasuredDataRepository as MeasurementRepository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class DeleteMeasurementsOnSubscribe<T>(private val ids: List<String>) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val body = RequestParams().apply {
            // Ids ["a", "b"] become the single value "a,b".
            putString("ids", ids.joinToString(","))
        }
        val jsonObject = MeasurementRepository.apiClient
            .delete(MeasurementRepository.deleteMeasurementsUrl, body)
        val model = JsonConverter.fromJson(jsonObject, BaseResponse::class.java)
        emitter.onNext(model.statusCode)
        emitter.onComplete()
    }
}
