package app.main.data.measure.repository

import app.main.data.remote.api.measure.MeasureUrls
import app.main.data.remote.http.client.RequestParams
import com.google.gson.JsonObject
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

internal class UploadCacheOnSubscribe<T>(private val cacheMeasurements: String) : OooO0OO<JsonObject> {

    override fun runcobo0Oruncoboruncoboo(o: OooO0O0<JsonObject>?) {
        val body = RequestParams().apply {
            // The cache string is sent exactly as given.
            putString("cache_measurements", this@UploadCacheOnSubscribe.cacheMeasurements)
        }
        // Blocks the subscribing thread; the response is passed on unchecked.
        val jsonObject = MeasurementRepository.apiClient
            .post(MeasureUrls.UPLOAD_CACHE_MEASUREMENTS, body)
        // With a null o the response is dropped without error.
        o?.onNext(jsonObject)
        o?.onComplete()
    }
}
