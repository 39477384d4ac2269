/*
 * Reports one event by posting its source, event and code as request parameters to
 * events/upload_event under the API base URL, and reads the reply as an ApiResult.
 */
package app.health.core.api.event

import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.network.result.ApiResult
import io.reactivex.Observable

/**
 * Reports an app event (a third-party sync failure and the like) to the server.
 */
object EventApi : BaseUseCase() {
    private val KEY_UPLOAD_EVENT = UrlConstants.API_URL + "events/upload_event"

    fun uploadEvent(source: String, event: String, code: String): Observable<ApiResult> {
        // Nothing is sent until something subscribes. Each subscriber then makes its own post and
        // gets one result and a completion; an exception from the post or the parse reaches it as
        // an error.
        val observable = Observable.create<ApiResult> { s ->
            val params = RequestParams()
            params.put("source", source)
            params.put("event", event)
            params.put("code", code)
            val o = ApiClient.getInstance().post(KEY_UPLOAD_EVENT, params)
            s.onNext(ApiHelper.fromJson(o, ApiResult::class.java))
            s.onComplete()
        }
        return wrap(observable)
    }
}
