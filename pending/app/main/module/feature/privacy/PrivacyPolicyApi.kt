package app.main.module.feature.privacy

import app.main.model.privacy.PrivacyPolicyModel
import app.main.module.net.http.client.ApiClient
import app.main.module.net.http.client.ApiConst
import app.main.module.net.http.client.RequestParams
import app.main.module.net.http.client.json.JsonConverter
import app.main.module.net.http.store.BaseStore
import com.google.gson.JsonObject
import io.reactivex.Observable

object PrivacyPolicyApi : BaseStore() {

    /**
     * Built once, when the object is first initialised.
     */
    val KEY_USER_PRIVACY_POLICY = ApiConst.BASE_URL + "user/home/privacy_policy"

    private val api: ApiClient by lazy { ApiClient.getInstance() }

    // Requests the privacy policy for the given locale and parses the response.
    fun fetchPrivacyPolicy(locale: String): Observable<PrivacyPolicyModel> {
        // Nothing is sent until subscription, and each subscriber triggers its own request.
        val observable = Observable.create<PrivacyPolicyModel> { emitter ->
            val params = RequestParams()
            params.put("locale", locale)
            // Blocking call inside create, so an exception here or in parsing reaches subscribers
            // as onError.
            val jsonObject: JsonObject = api.request(KEY_USER_PRIVACY_POLICY, params)
            val policy = JsonConverter.fromJson(jsonObject, PrivacyPolicyModel::class.java)
            if (emitter != null) {
                emitter.onNext(policy)
                emitter.onComplete()
            }
        }
        return wrapObservable(observable)
    }
}
