package com.app.core.network.http.upload.body.progress.listener;

/**
 * How far a transfer has got: bytes written of contentLength, and whether it is done.
 */
public interface ProgressListener {
    void onProgress(long bytesWrite, long contentLength, boolean done);
}
