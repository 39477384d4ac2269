/*
 * Builds an OkHttp client for each download. Its network interceptor wraps every response body in
 * a ProgressResponseBody tied to one listener, so reading the body reports progress.
 */
package app.library.base.domain.remote.http.download.client;

import java.util.concurrent.TimeUnit;

import app.core.sdk.lib.network.http.progress.body.ProgressResponseBody;
import app.library.base.domain.remote.http.download.listener.DownloadListener;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Clients for file downloads, whose bodies report their progress to the listener.
 */
public final class DownloadClientFactory {

    private DownloadClientFactory() {
    }

    /**
     * Each call makes a new client, so each download reports to its own listener. The 300-second
     * read timeout allows long gaps between reads of a large file.
     */
    public static OkHttpClient create(final DownloadListener listener) {
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .addNetworkInterceptor(chain -> {
                    // Only the body is replaced; the status and headers of the response are kept
                    // as they are.
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
                })
                .build();
    }
}
