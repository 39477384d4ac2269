/*
 * Declares the Retrofit calls to the wristband endpoints. Each returns an RxJava Observable that
 * makes its request only when subscribed. The GET calls send their arguments as query parameters,
 * and Retrofit leaves a null preTime or lastTime out of the query.
 */
package app.main.wrist.data.api

import com.google.gson.JsonObject
import com.torravel.foreign.wrist.bean.UploadResult
import com.torravel.foreign.wrist.bean.WristData
import com.torravel.foreign.wrist.bean.WristVersionBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The backend's wristband calls of WristDataService (paths: README, "Choices made"). */
interface WristApi {

    @GET("wristbands/list_wristbands.json")
    fun getWristData(@Query("user_id") userId: String, @Query("pre_time") preTime: Long?,
                     @Query("last_time") lastTime: Long?): Observable<WristData>

    @GET("wristbands/check_version.json")
    fun getWristVersion(@Query("brand_name") brandName: String, @Query("internal_model") internalModel: String,
                        @Query("version") version: Int): Observable<WristVersionBean>

    @GET("wristbands/count_wristbands.json")
    fun getCount(@Query("user_id") userId: String, @Query("mac") mac: String): Observable<JsonObject>

    /**
     * FormUrlEncoded is required for the Field parameters; the offline records travel as one
     * already-serialized string in the wristbands field.
     */
    @FormUrlEncoded
    @POST("wristbands/upload_wristbands.json")
    fun uploadOfflineData(@Field("user_id") userId: String, @Field("wristbands") wristbands: String): Observable<UploadResult>
}
