// Stand-in for the Qiniu Android SDK's upload callback (com.qiniu:qiniu-android-sdk). The SDK
// uploads to Qiniu's object store, which can't be had here; see UploadManager.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** The upload of key ended as info says; response is the store's answer when it took the file. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
