package app.scale.client.system.presentation.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.FeedBackHelper;
import com.torravel.foreign.base.ViewObserver;
import com.torravel.foreign.base.config.ApiConfig;
import com.torravel.foreign.base.presenter.MvpPresenter;
import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

import app.scale.client.system.data.FeedBackService;
import app.scale.client.system.view.contract.FeedBackView;

/**
 * Every request reports through the attached view, so attachView must be called before any
 * request.
 */
public class FeedBackPresenter implements MvpPresenter<FeedBackView> {
    FeedBackView view;
    FeedBackService feedBackService = new FeedBackService();

    public void sendFeedBack(String content, String filePath) {
        feedBackService.sendFeedBack(content, filePath).subscribe(new ViewObserver<JsonObject>(this.view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                FeedBackPresenter.this.view.onSendSuccess();
            }
        });
    }

    public void loadFeedBacks(String timestamp) {
        feedBackService.fetchFeedBacks(timestamp).subscribe(new ViewObserver<JsonObject>(this.view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                // "previous_ary" is required. If it is absent, onNext throws.
                JsonArray array = jsonObject.get("previous_ary").getAsJsonArray();
                List<FeedBackModel> list = new ArrayList<>();
                for (JsonElement element : array) {
                    list.add(toFeedBackModel(element.getAsJsonObject()));
                }
                // The static list shared through FeedBackView is refilled in place, so other
                // holders of it see the new contents. An empty array leaves it empty.
                List<FeedBackModel> result = FeedBackView.feedBackList;
                result.clear();
                result.addAll(list);
                FeedBackPresenter.this.view.showFeedBacks(result);
            }
        });
    }

    /**
     * created_timestamp, file_host and content are required. The remaining fields are optional and
     * keep their defaults when absent.
     */
    private FeedBackModel toFeedBackModel(JsonObject jsonObject) {
        FeedBackModel model = new FeedBackModel();
        model.createdTimestamp = jsonObject.get("created_timestamp").getAsString();
        model.fileHost = jsonObject.get("file_host").getAsString();
        model.content = jsonObject.get("content").getAsString();
        if (jsonObject.has("feedback_id")) {
            model.feedbackId = jsonObject.get("feedback_id").getAsLong();
        }
        // An empty file_paths array leaves filePaths unset rather than zero-length.
        if(jsonObject.has("file_paths") && jsonObject.getAsJsonArray("file_paths").size()>0){
            JsonArray array = jsonObject.getAsJsonArray("file_paths");
            String[] paths = new String[array.size()];
            for(int i=0; i< array.size(); i++){
                paths[i] = array.get(i).getAsString();
            }
            model.filePaths = paths;
        }
        if(jsonObject.has("email")){
            model.email = jsonObject.get("email").getAsString();
        }
        if(jsonObject.has("id")){
            model.id = jsonObject.get("id").getAsLong();
        }
        return model;
    }


    public void sendFeedBackByEmail(String eMail, String dataDescription, String filePath, int model, String bluetoothId) {
        feedBackService.sendFeedBackByEmail(eMail, dataDescription, filePath, model, bluetoothId).subscribe(new ViewObserver<JsonObject>(this.view) {
            @Override
            public void onNext(JsonObject jsonObject) {
                FeedBackPresenter.this.view.onSendSuccess();
            }
        });
    }

    @Override
    public void attachView(FeedBackView feedBackView) {
        this.view = feedBackView;
    }

    public void submitFeedBack(String content, String fileUrl, String bluetoothId, final String email){
        // Either endpoint tells FeedBackHelper.uploader the send finished before the view is told.
        if(ApiConfig.useNewApi()){
            feedBackService.sendFeedBackByEmail(email, content, fileUrl, 1, bluetoothId).subscribe(new ViewObserver<JsonObject>(this.view) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    FeedBackHelper.uploader.onSent();
                    FeedBackPresenter.this.view.onSendSuccess();
                }
            });
        }else{
            feedBackService.sendBleFeedBack(content, fileUrl, bluetoothId).subscribe(new ViewObserver<JsonObject>(this.view) {
                @Override
                public void onNext(JsonObject jsonObject) {
                    FeedBackHelper.uploader.onSent();
                    FeedBackPresenter.this.view.onSendSuccess();
                }
            });
        }
    }

    /**
     * With bleUseSpecialUrl the log is uploaded first, and submission continues in UploadHandler
     * with the returned log id. Otherwise the feedback is submitted at once with an empty
     * bluetooth id.
     */
    public void submitFeedBackWithCheck(final String content, final String fileUrl, final int checkCode, boolean bleUseSpecialUrl
    , final String email) {
        if (bleUseSpecialUrl) {
            FeedBackHelper.uploader.upload(new UploadHandler(this, checkCode, content, fileUrl, email));
        } else {
            submitFeedBack(content, fileUrl, "", email);
        }
    }
}
