package app.main.data.measure.repository

import app.main.data.remote.http.client.RequestParams
import app.main.data.remote.http.client.json.JsonConverter
import app.main.model.response.BaseResponse
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

internal class AssignMeasurementsOnSubscribe<T>(private val ids: String, private val assignUserId: Long) : OooO0OO<Int> {

    override fun runcobo0Oruncoboruncoboo(o: OooO0O0<Int>?) {
        val body = RequestParams().apply {
            // ids is sent unchanged, so any joining must be done by the caller.
            putString("ids", ids)
            putLong("assign_user_id", assignUserId)
        }

        val jsonObject = MeasurementRepository.apiClient
            .post(MeasurementRepository.assignMeasurementsUrl, body)
        val model = JsonConverter.fromJson(jsonObject, BaseResponse::class.java)
        // Emits only the server code, then completes; a null o drops it.
        o?.onNext(model.code)
        o?.onComplete()
    }
}
