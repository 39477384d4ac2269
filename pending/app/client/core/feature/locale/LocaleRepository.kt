package app.client.core.feature.locale

import app.client.core.network.api.service.ApiService
import app.client.core.network.http.request.RequestParams
import app.client.core.network.http.request.json.JsonConverter
import app.client.model.entity.LocaleConfig

import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0OO

object LocaleRepository {

    /**
     * Built on first access and then reused; lazy's default mode synchronizes, so concurrent first
     * calls share one instance.
     */
    private val service by lazy(ServiceFactory)

    private class FetchByLocale<T>(
        private val locale: String,
    ) : OooO0OO<LocaleConfig> {

        override fun runcobo0Oruncoboruncoboo(emitter: OooO0O0<LocaleConfig>?) {
            val params = RequestParams().apply { put("locale", locale) }
            // Posts the locale to the service and maps the JSON reply onto the config model
            val jsonObject = LocaleRepository.service.post(LocaleRepository.baseUrl(), params)
            val result = JsonConverter.fromJson(jsonObject, LocaleConfig::class.java)
            // With a null emitter the request still runs, but its result is discarded.
            emitter?.onNext(result)
            emitter?.onComplete()
        }
    }

    /**
     * Serves as the lazy initializer; each invocation creates a new ApiService.
     */
    private object ServiceFactory : () -> ApiService {
        override fun invoke(): ApiService = ApiService()
    }

}
