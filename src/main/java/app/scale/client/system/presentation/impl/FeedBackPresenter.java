/*
 * Sends user feedback to the feedback service and loads earlier feedback into a shared list for
 * display. Plain feedback, feedback with a contact e-mail and log-backed submissions each report
 * success through the view's onFeedbackSent. When a Bluetooth log must go to a separate store,
 * submitFeedBackWithCheck first uploads it through LogUploader. UploadHandler then registers the
 * upload with the service, and SendObserver passes the returned log id on to submitFeedBack.
 * attachView must run before any call, because every subscriber captures the current view.
 */
package app.scale.client.system.presentation.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.os.Build;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.LogUploader;
import com.torravel.foreign.base.config.ApiConfig;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.base.ui.contract.BaseView;
import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

import app.module.lib.data.repository.ServiceRepository;
import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.system.view.contract.FeedbackView;
import common.support.core.widget.toast.ToastUtils;

public class FeedBackPresenter implements BasePresenter<FeedbackView> {
    FeedbackView view;
    ServiceRepository feedBackService = new ServiceRepository();

    public void sendFeedBack(String content, String filePath) {
        // Passing the view to BaseSubscriber leaves error handling to its shared code; only
        // success is handled here.
        feedBackService.sendFeedback(content, filePath).subscribe(new BaseSubscriber<JsonObject>(this.view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                FeedBackPresenter.this.view.onFeedbackSent();
            }
        });
    }

    public void loadFeedBacks(String timestamp) {
        feedBackService.fetchSince(timestamp).subscribe(new BaseSubscriber<JsonObject>(this.view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                // The response must hold a "previous_ary" array. Each element becomes one model,
                // kept in the server's order.
                JsonArray array = jsonObject.get("previous_ary").getAsJsonArray();
                List<FeedBackModel> list = new ArrayList<>();
                for (JsonElement element : array) {
                    list.add(toFeedBackModel(element.getAsJsonObject()));
                }
                // This list is a static field on FeedbackView. It is cleared and refilled in
                // place, so every holder of that reference sees the new entries, and an empty
                // array leaves it empty.
                List<FeedBackModel> result = FeedbackView.feedbackList;
                result.clear();
                result.addAll(list);
                FeedBackPresenter.this.view.showFeedbacks(result);
            }
        });
    }

    /**
     * created_timestamp, file_host and content are read unconditionally. Reply id, image names,
     * e-mail and sender id are set only when present; otherwise the model keeps its defaults. An
     * empty file_paths array also leaves imageNames unset.
     */
    private FeedBackModel toFeedBackModel(JsonObject jsonObject) {
        FeedBackModel model = new FeedBackModel();
        model.createTime = jsonObject.get("created_timestamp").getAsString();
        model.imageBaseUrl = jsonObject.get("file_host").getAsString();
        model.content = jsonObject.get("content").getAsString();
        if (jsonObject.has("feedback_id")) {
            model.replyId = jsonObject.get("feedback_id").getAsLong();
        }
        if(jsonObject.has("file_paths") && jsonObject.getAsJsonArray("file_paths").size()>0){
            JsonArray array = jsonObject.getAsJsonArray("file_paths");
            String[] paths = new String[array.size()];
            for(int i=0; i< array.size(); i++){
                paths[i] = array.get(i).getAsString();
            }
            model.imageNames = paths;
        }
        if(jsonObject.has("email")){
            model.contact = jsonObject.get("email").getAsString();
        }
        if(jsonObject.has("id")){
            model.senderId = jsonObject.get("id").getAsLong();
        }
        return model;
    }


    /**
     * model is passed to the service unchanged; submitFeedBack sends 1 for it.
     */
    public void sendFeedBackByEmail(String eMail, String dataDescription, String filePath, int model, String bluetoothId) {
        feedBackService.sendFeedbackWithEmail(eMail, dataDescription, filePath, model, bluetoothId).subscribe(new BaseSubscriber<JsonObject>(this.view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                FeedBackPresenter.this.view.onFeedbackSent();
            }
        });
    }

    @Override
    public void attachView(FeedbackView feedBackView) {
        this.view = feedBackView;
    }

    public void submitFeedBack(String content, String fileUrl, String bluetoothId, final String email){
        // Both branches delete the local log zip only after a successful send, so the zip survives
        // a failed one.
        if(ApiConfig.useNewApi()){
            feedBackService.sendFeedbackWithEmail(email, content, fileUrl, 1, bluetoothId).subscribe(new BaseSubscriber<JsonObject>(this.view) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    LogUploader.INSTANCE.deleteZip();
                    FeedBackPresenter.this.view.onFeedbackSent();
                }
            });
        }else{
            feedBackService.uploadBluetoothLog(content, fileUrl, bluetoothId).subscribe(new BaseSubscriber<JsonObject>(this.view) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    LogUploader.INSTANCE.deleteZip();
                    FeedBackPresenter.this.view.onFeedbackSent();
                }
            });
        }
    }

    public void submitFeedBackWithCheck(final String content, final String fileUrl, final int checkCode, boolean bleUseSpecialUrl
    , final String email) {
        // With the special URL, the feedback goes out only after the log upload and its
        // registration succeed. Otherwise it is sent straight away with an empty Bluetooth log id.
        if (bleUseSpecialUrl) {
            LogUploader.INSTANCE.upload(new UploadHandler(this, checkCode, content, fileUrl, email));
        } else {
            submitFeedBack(content, fileUrl, "", email);
        }
    }

    /**
     * Once the log upload has finished, registers it and submits the feedback with the returned log id.
     */
    static class UploadHandler implements UpCompletionHandler {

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
            // A failed or missing upload response ends the chain here, so no feedback is sent. The
            // device name falls back to "PC" when Build.MODEL is empty.
            if (info != null && info.isOK()) {
                String appId = BaseApplication.getInstance().getAppId();
            String  osVersion = Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT;
                String deviceName = Build.MODEL;
                if (TextUtils.isEmpty(deviceName)) {
                    deviceName = "PC";
                }
                String checkCodeStr = checkCode + "";
                try {
                    // The stored key from the upload response is what gets registered, along with
                    // the fixed "1.7.0" and "Android" values. If the key is absent, the exception
                    // is printed and nothing is submitted.
                    String key1 = res.getString("key");
                    presenter.feedBackService.uploadErrorLog(appId, "1.7.0", "Android", osVersion, deviceName, 1, checkCodeStr, key1).subscribe(new SendObserver(this, presenter.view));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the service's answer to the log registration. It holds the UploadHandler to reach
     * the presenter and the original feedback fields.
     */
    static class SendObserver extends BaseSubscriber<JsonObject> {

            private final UploadHandler uploadHandler;

            public SendObserver(UploadHandler uploadHandler, BaseView view) {
                super(view);
                this.uploadHandler = uploadHandler;
            }

            @Override
            public void onError(Throwable e) {
                // Only the error message is shown as a toast here; super.onError is not called.
                ToastUtils.show(uploadHandler.presenter.view.getContext(), e.getMessage());
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                // Only a status_code string of "20000" continues to submitFeedBack, with the
                // bluetooth_log_id element in its JSON text form as the id. Any other answer shows
                // the server's status_message instead.
                if (jsonObject.has("status_code") && jsonObject.get("status_code").getAsString().equals("20000")) {
                    String bluetoothId = jsonObject.get("bluetooth_log_id").toString();
                    uploadHandler.presenter.submitFeedBack(uploadHandler.content, uploadHandler.fileUrl, bluetoothId, uploadHandler.email);
                } else {
                    ToastUtils.show(uploadHandler.presenter.view.getContext(), jsonObject.get("status_message").getAsString());
                }
            }
        }
}
