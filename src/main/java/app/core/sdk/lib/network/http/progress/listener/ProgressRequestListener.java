package app.core.sdk.lib.network.http.progress.listener;

/**
 * Told after each write of a request body: bytes written so far, the full length and whether the
 * body is all written.
 */
public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
