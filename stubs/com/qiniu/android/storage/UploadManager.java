// Stand-in for the Qiniu Android SDK's uploader (com.qiniu:qiniu-android-sdk). The SDK uploads to
// Qiniu's object store, which can't be had here; this one sends the file to the object store of
// the stand-in backend (stubs/standin/backend, "qiniu/put") and reports as the SDK does.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {

    private final Configuration config;

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * Uploads the file under key with the upload token, on a thread of its own; the handler hears
     * how it ended on the main thread. A missing file or an empty token fails before sending.
     * The app passes no options.
     */
    public void put(File file, String key, String token, UpCompletionHandler handler, Object options) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ResponseInfo info;
            JSONObject response = null;
            if (file == null || !file.isFile()) {
                info = new ResponseInfo(ResponseInfo.InvalidFile, "file not exist");
            } else if (token == null || token.isEmpty()) {
                info = new ResponseInfo(ResponseInfo.InvalidToken, "invalid token");
            } else {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(
                            config.upHost + "/qiniu/put?key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Authorization", "UpToken " + token);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                        copy(in, out);
                    }
                    int status = connection.getResponseCode();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                        copy(in, body);
                    }
                    JSONObject answer = new JSONObject(body.toString("UTF-8"));
                    if (status == 200) {
                        info = new ResponseInfo(status, null);
                        response = answer;
                    } else {
                        info = new ResponseInfo(status, answer.optString("error"));
                    }
                } catch (IOException | JSONException e) {
                    info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
                }
            }
            ResponseInfo result = info;
            JSONObject answer = response;
            main.post(() -> handler.complete(key, result, answer));
        }).start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
