package app.scale.core.data.language

import app.client.domain.core.common.network.UrlConstants
import app.client.domain.core.common.network.helper.ApiHelper
import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.library.base.domain.util.sp.SpHelper
import app.scale.network.result.ApiResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app language on the server, which it uses for what it sends the user.
 */
object LanguageRepository {

    val URL_UPDATE_LANGUAGE = UrlConstants.SERVER_URL + "users/update_language.json"

    /**
     * Sends the language code; the answer arrives on the main thread. Without a session (the first
     * run, a tourist) there is no account to keep it: nothing is sent, and the sign-in sends the
     * chosen language (UserApi.saveLanguageToServer).
     */
    fun uploadLanguage(languageCode: String): Observable<ApiResult> =
        if (SpHelper.getString("session_key", "").isEmpty()) Observable.empty() else Observable.fromCallable {
            val params = RequestParams().put("local_language", languageCode)
            ApiHelper.fromJson(ApiClient.getInstance().post(URL_UPDATE_LANGUAGE, params), ApiResult::class.java)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
