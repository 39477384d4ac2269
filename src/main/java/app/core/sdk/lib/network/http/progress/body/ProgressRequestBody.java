/*
 * Wraps an OkHttp request body so that sending it reports upload progress. writeTo runs the
 * delegate's bytes through a forwarding sink that counts them and calls the listener after every
 * write. Length and media type come straight from the delegate.
 */
package app.core.sdk.lib.network.http.progress.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.core.sdk.lib.network.http.progress.listener.ProgressRequestListener;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody delegate;
    private final ProgressRequestListener progressListener;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(final RequestBody delegate, final ProgressRequestListener progressListener) {
        this.delegate = delegate;
        this.progressListener = progressListener;
    }

    private Sink wrapSink(final Sink sink) {
        return new ForwardingSink(sink) {
            long currentBytes = 0L;
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is asked for on the first write and kept; a delegate reporting 0 is
                // asked again on each write.
                if (0L == contentLength) {
                    contentLength = ProgressRequestBody.this.contentLength();
                }
                currentBytes += byteCount;
                if (null != progressListener) {
                    // done becomes true when the running count reaches the total; with a length of
                    // -1, which OkHttp uses for an unknown size, it stays false.
                    progressListener.onRequestProgress(currentBytes, contentLength, currentBytes == contentLength);
                }
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Built again on each call, so a second write (a retry, or an interceptor writing the body
        // first) goes to its own sink and counts from 0.
        bufferedSink = Okio.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        // Pushes bytes still in the buffer into the counting sink so the last progress call
        // happens before writeTo returns.
        bufferedSink.flush();
    }
}
