/*
 * Wraps an OkHttp response body so that reading it reports download progress. source() builds a
 * counting source over the delegate's source once and returns that same buffered source
 * afterwards, so all reads share one running total.
 */
package app.core.sdk.lib.network.http.progress.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import app.core.sdk.lib.network.http.progress.listener.ProgressResponseListener;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressResponseListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(final ResponseBody responseBody, final ProgressResponseListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 at end of stream; it adds nothing to the total but is reported
                // with done set to true, so the listener gets one final call.
                totalBytesRead += (bytesRead != -1L ? bytesRead : 0L);
                if (null != progressListener) {
                    // The total is read from the delegate on each call and can be -1 when the size
                    // is unknown.
                    progressListener.onResponseProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1L);
                }
                return bytesRead;
            }
        };
    }

    @Override
    public BufferedSource source() {
        if (null == bufferedSource) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }
}
