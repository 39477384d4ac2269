package app.core.data.girth.store

import app.library.base.domain.remote.http.ApiClient

/**
 * Lazy initializer for the shared [ApiClient] used by the girth requests.
 */
internal object HttpClientProvider : () -> ApiClient {

    override fun invoke(): ApiClient {
        // Calls getInstance on every invocation; nothing is cached here.
        return ApiClient.getInstance()
    }
}
