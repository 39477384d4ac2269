package app.core.feature.network.api

import app.core.data.remote.service.api.ApiService
import app.library.base.domain.remote.http.RequestParams
import app.scale.main.thirdparty.fitbit.FitbitManager
import com.google.gson.JsonObject
import io.reactivex.Observable

/** The Fitbit web API calls of the profile sync, through the app's ApiService. */
class FitBitApi(private val service: ApiService) {

    /** Writes the profile fields to the Fitbit user's profile with the user's token. */
    fun syncUserInfo(params: RequestParams, token: String, clientId: String, clientSecret: String): Observable<JsonObject> =
        service.getFitbitProfileWithParams(params, token, FitbitManager.userId, FitbitManager.tokenType)
}
