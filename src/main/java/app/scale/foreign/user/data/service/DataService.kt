package app.scale.foreign.user.data.service

import app.main.base.net.BaseService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torravel.foreign.measure.result.UnKnownData
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The backend's measurements that it could not give to a user ("unknown_measurements"): listed,
 * given to a user, or deleted, each named by its id ("3,7,9" for several).
 */
object DataService : BaseService<DataService.Api>() {

    interface Api {
        @GET("unknown_measurements/list_unknown_measurements.json")
        fun list(): Observable<JsonObject>

        @FormUrlEncoded
        @POST("unknown_measurements/allocate_unknown_measurements.json")
        fun allocate(@Field("ids") ids: String, @Field("user_id") userId: Long): Observable<JsonObject>

        @FormUrlEncoded
        @POST("unknown_measurements/delete_unknown_measurements.json")
        fun delete(@Field("ids") ids: String): Observable<JsonObject>
    }

    override val createService: () -> Api = { retrofit().create(Api::class.java) }

    fun list(): Observable<List<UnKnownData>> = transform(service().list().map { answer ->
        checked(answer).getAsJsonArray("unknown_measurements_ary").map { Gson().fromJson(it, UnKnownData::class.java) }
    })

    /** The backend's status code once it gave the measurements to userId. */
    fun allocate(ids: String, userId: Long): Observable<Int> =
            transform(service().allocate(ids, userId).map { checked(it).get("status_code").asInt })

    fun delete(ids: String): Observable<Int> = transform(service().delete(ids).map { checked(it).get("status_code").asInt })

    /** The answer, or an error with the backend's message when it refused (a code other than 20000). */
    private fun checked(answer: JsonObject): JsonObject {
        if (answer.get("status_code")?.asInt != 20000) {
            throw IllegalStateException(answer.get("status_message")?.asString ?: "no answer")
        }
        return answer
    }
}
