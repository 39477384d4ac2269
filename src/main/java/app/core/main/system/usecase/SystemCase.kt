/*
 * Posts to the previous-feedback endpoint and emits the backend's JsonObject once per
 * subscription.
 */
package app.core.main.system.usecase

import app.client.domain.core.common.network.UrlConstants
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.module.lib.common.core.usecase.BaseUseCase
import com.google.gson.JsonObject
import io.reactivex.Observable

/** The user's feedback history (previous_ary), older than the feedback id last when given. */
class SystemCase : BaseUseCase() {

    /**
     * fromCallable sends the request only when the Observable is subscribed, not when loadFeedback
     * is called.
     */
    fun loadFeedback(last: String?): Observable<JsonObject> = wrap(Observable.fromCallable {
        val params = RequestParams()
        // A null or empty last sends no last_id at all.
        if (!last.isNullOrEmpty()) {
            params.put("last_id", last)
        }
        ApiClient.getInstance().post(PREVIOUS_FEEDBACKS, params)
    })

    companion object {
        val PREVIOUS_FEEDBACKS = UrlConstants.SERVER_URL + "feedbacks/list_previous.json"
    }
}
