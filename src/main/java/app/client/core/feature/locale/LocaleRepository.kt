package app.client.core.feature.locale

import app.library.base.domain.remote.http.ApiClient
import app.library.base.domain.remote.http.RequestParams
import app.client.domain.core.common.network.helper.ApiHelper
import app.client.domain.core.common.network.UrlConstants
import app.client.model.entity.LocaleConfig

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object LocaleRepository {

    /**
     * Built on first access and then reused; lazy's default mode synchronizes, so concurrent first
     * calls share one instance.
     */
    private val service by lazy(ServiceFactory)

    private class FetchByLocale<T>(
        private val locale: String,
    ) : ObservableOnSubscribe<LocaleConfig> {

        override fun subscribe(emitter: ObservableEmitter<LocaleConfig>?) {
            val params = RequestParams().apply { put("locale", locale) }
            // Posts the locale to the service and maps the JSON reply onto the config model
            val jsonObject = LocaleRepository.service.post(LocaleRepository.baseUrl(), params)
            val result = ApiHelper.fromJson(jsonObject, LocaleConfig::class.java)
            // With a null emitter the request still runs, but its result is discarded.
            emitter?.onNext(result)
            emitter?.onComplete()
        }
    }

    /**
     * Serves as the lazy initializer; each invocation hands the app's one ApiClient.
     */
    /** The locale configuration's address on the backend (a choice: README, "Choices made"). */
    private fun baseUrl() = UrlConstants.API_URL + "locales/get_locale_config.json"

    private object ServiceFactory : () -> ApiClient {
        override fun invoke(): ApiClient = ApiClient.getInstance()
    }

}
