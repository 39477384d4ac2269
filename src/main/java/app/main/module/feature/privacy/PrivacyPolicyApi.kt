/*
 * Posts a locale to the privacy policy endpoint and returns the parsed reply as an RxJava
 * Observable. The URL is built once from the server base URL. The client is fetched on first use.
 * The request runs only when the Observable built here is subscribed, and the result passes
 * through the inherited wrap first.
 */
package app.main.module.feature.privacy

import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.network.result.ApiResult
import com.google.gson.JsonObject
import io.reactivex.Observable

object PrivacyPolicyApi : BaseUseCase() {

    val KEY_USER_PRIVACY_POLICY = UrlConstants.SERVER_URL + "user/home/privacy_policy"

    /**
     * The default lazy delegate calls getInstance() once, on first access, and reuses that client
     * afterwards.
     */
    private val api: ApiClient by lazy { ApiClient.getInstance() }

    // Requests the privacy policy for the given locale and parses the response.
    fun fetchPrivacyPolicy(locale: String): Observable<ApiResult> {
        val observable = Observable.create<ApiResult> { emitter ->
            val params = RequestParams()
            params.put("locale", locale)
            // This post blocks the subscribing thread and repeats on every subscription, and
            // create routes any thrown exception to onError.
            val jsonObject: JsonObject = api.post(KEY_USER_PRIVACY_POLICY, params)
            val policy = ApiHelper.fromJson(jsonObject, ApiResult::class.java)
            if (emitter != null) {
                // One parsed result is emitted, then completion.
                emitter.onNext(policy)
                emitter.onComplete()
            }
        }
        return wrap(observable)
    }
}
