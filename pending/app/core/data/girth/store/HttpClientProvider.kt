package app.core.data.girth.store

import app.core.data.net.http.client.HttpClient

/**
 * Lazy initializer for the shared [HttpClient] used by the girth requests.
 */
internal object HttpClientProvider : () -> HttpClient {

    override fun invoke(): HttpClient {
        // Calls getInstance on every invocation; nothing is cached here.
        return HttpClient.getInstance()
    }
}
