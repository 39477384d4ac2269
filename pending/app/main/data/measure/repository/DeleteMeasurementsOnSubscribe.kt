package app.main.data.measure.repository

import app.main.data.remote.http.client.RequestParams
import app.main.data.remote.http.client.json.JsonConverter
import app.main.model.response.BaseResponse
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

internal class DeleteMeasurementsOnSubscribe<T>(private val ids: List<String>) : OooO0OO<Int> {

    override fun runcobo0Oruncoboruncoboo(o: OooO0O0<Int>?) {
        val body = RequestParams().apply {
            // Ids are sent comma-joined: ["3", "7"] becomes "3,7".
            putString("ids", ids.joinToString(","))
        }
        // Blocks the subscribing thread until the server answers.
        val jsonObject = MeasurementRepository.apiClient
            .delete(MeasurementRepository.deleteMeasurementsUrl, body)
        val model = JsonConverter.fromJson(jsonObject, BaseResponse::class.java)
        // Only the response code is emitted; callers judge success from it.
        o?.onNext(model.code)
        o?.onComplete()
    }
}
