/*
 * Mutable, serializable snapshot of a transfer's progress: bytes moved so far, expected total and
 * whether it has finished, with a getter and setter for each and a readable toString.
 */
package app.core.sdk.lib.network.http.progress.model;

import java.io.Serializable;

public class ProgressModel implements Serializable {

    private long currentBytes;
    private long contentLength;
    private boolean done;

    /**
     * Values are stored as given; nothing checks that currentBytes stays within contentLength.
     */
    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    @Override
    public String toString() {
        return "ProgressModel{" +
                "currentBytes=" + currentBytes +
                ", contentLength=" + contentLength +
                ", done=" + done +
                '}';
    }
}
