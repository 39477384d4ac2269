package app.scale.client.system.presentation.impl;

import android.os.Build;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import app.scale.client.tools.config.constant.Constants;

/**
 * Once the log upload has finished, registers it and submits the feedback with the returned log id.
 */
class UploadHandler implements UpCompletionHandler {

        final int checkCode;
        final String content;
        final String fileUrl;
        final String email;
        final FeedBackPresenter presenter;

        UploadHandler(FeedBackPresenter presenter,int checkCode, String content, String fileUrl, String email) {
            this.presenter = presenter;

            this.checkCode = checkCode;
            this.content = content;
            this.fileUrl = fileUrl;
            this.email = email;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject res) {
            // A failed or missing response ends here. Nothing is submitted and the view is not
            // told.
            if (info != null && info.isOK()) {
                String appId = Constants.appId;
            // Release and API level joined by "_", for example "13" and 33 give "13_33".
            String  osVersion = Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
                String deviceName = Build.MODEL;
                // An empty model name falls back to "PC".
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = "PC";
                }
                String checkCodeStr = checkCode + "";
                try {
                    // The response must carry "key". Without it the JSONException is only printed
                    // and no feedback is sent.
                    String key1 = res.getString("key");
                    presenter.feedBackService.uploadFeedBack(appId, "1.7.0", "Android", osVersion, deviceName, 1, checkCodeStr, key1).subscribe(new SendObserver(this, presenter.view));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
