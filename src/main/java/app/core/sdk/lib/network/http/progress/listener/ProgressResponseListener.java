package app.core.sdk.lib.network.http.progress.listener;

/**
 * Told after each read of a response body: bytes read so far, the full length (-1 when unknown)
 * and whether the body has ended.
 */
public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
