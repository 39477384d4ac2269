/*
 * Declares the server's form-encoded POST calls for the users a scale keeps, most sent with the
 * scale's mac address. Each call returns an RxJava Observable of the server's raw JSON answer,
 * except getManageScaleUsers, whose answer is parsed into ManageScaleUserBean. The calls are
 * declarations only: the URLs and the parsing come from whatever Retrofit instance builds this
 * interface.
 */
package app.scale.module.base.network.service.user

import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The server's calls for the users a Wi-Fi scale keeps (ScaleUserRepository). */
interface ScaleUserApi {

    @FormUrlEncoded
    @POST("scales/apply_network_info.json")
    fun applyNetworkInfo(@Field("scale_name") scaleName: String, @Field("internal_model") internalModel: String,
                         @Field("mac") mac: String): Observable<JsonObject>

    /**
     * The whole user goes to the server as one JSON string in a single form field.
     */
    @FormUrlEncoded
    @POST("scale_users/create_wsp_scale_user.json")
    fun createWspScaleUser(@Field("scale_user_json") json: String): Observable<JsonObject>

    @FormUrlEncoded
    @POST("scale_users/list_need_delete_users.json")
    fun fetchWspNeedDeleteUsers(@Field("mac") mac: String): Observable<JsonObject>

    /**
     * All the ids go in the one scale_user_ids field, next to the scale's mac.
     */
    @FormUrlEncoded
    @POST("scale_users/delete_scale_users.json")
    fun deleteWspScaleUsers(@Field("scale_user_ids") scaleUserIds: String, @Field("mac") mac: String): Observable<JsonObject>

    @POST("scale_users/list_wsp_scale_users.json")
    fun fetchWspScaleUsers(): Observable<JsonObject>

    @FormUrlEncoded
    @POST("scale_users/get_secret_key.json")
    fun fetchWspSecretKey(@Field("user_id") userId: String, @Field("mac") mac: String): Observable<JsonObject>

    @FormUrlEncoded
    @POST("scale_users/list_manage_scale_users.json")
    fun getManageScaleUsers(@Field("mac") mac: String): Observable<ManageScaleUserBean>

    @FormUrlEncoded
    @POST("scale_users/unbind_scale_user.json")
    fun unbindScaleUser(@Field("mac") mac: String, @Field("user_id") userId: String): Observable<JsonObject>

    /**
     * The scales go as one JSON string in scales_json.
     */
    @FormUrlEncoded
    @POST("scale_users/update_secret_key.json")
    fun updateSecretKey(@Field("scales_json") scalesJson: String): Observable<JsonObject>

    @FormUrlEncoded
    @POST("scale_users/update_wsp_scale_user.json")
    fun updateWspScaleUser(@Field("scale_user_json") json: String): Observable<JsonObject>
}
