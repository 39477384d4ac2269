// Stand-in for the Qiniu Android SDK's upload result (com.qiniu:qiniu-android-sdk). The SDK
// uploads to Qiniu's object store, which can't be had here; see storage/UploadManager.
package com.qiniu.android.http;

/**
 * How an upload ended: the object store's HTTP status, or a negative code for a failure before
 * or on the way to it, with the error message.
 */
public final class ResponseInfo {

    public static final int NetworkError = -1;
    public static final int InvalidFile = -3;
    public static final int InvalidToken = -5;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
