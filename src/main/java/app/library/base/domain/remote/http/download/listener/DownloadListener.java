package app.library.base.domain.remote.http.download.listener;

import java.io.IOException;

import app.core.sdk.lib.network.http.progress.listener.ProgressResponseListener;

/**
 * Follows one download: its progress as the body arrives, or the failure that ended it.
 */
public interface DownloadListener extends ProgressResponseListener {
    void onError(IOException e);
}
