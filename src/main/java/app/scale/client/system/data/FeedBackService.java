package app.scale.client.system.data;

import com.google.gson.JsonObject;

import app.core.data.remote.service.api.ApiService;
import app.core.data.remote.service.api.impl.ApiServiceImpl;
import app.library.base.domain.remote.http.ApiClient;
import app.module.lib.common.core.usecase.BaseUseCase;
import io.reactivex.Observable;

/**
 * The feedback requests of the feedback screens, run off the main thread and answered on it.
 */
public class FeedBackService extends BaseUseCase {

    private final ApiService api = new ApiServiceImpl(ApiClient.getInstance());

    /** filePath: the uploaded photos' addresses, or empty. */
    public Observable<JsonObject> sendFeedBack(String content, String filePath) {
        return wrap(api.sendFeedback(content, filePath));
    }

    /** The feedback and its replies since timestamp (all of them for an empty one). */
    public Observable<JsonObject> fetchFeedBacks(String timestamp) {
        return wrap(api.getActivityLog(timestamp));
    }

    public Observable<JsonObject> sendFeedBackByEmail(String email, String content, String filePath, int type, String bluetoothId) {
        return wrap(api.sendFeedbackWithEmail(email, content, filePath, bluetoothId, type));
    }

    public Observable<JsonObject> sendBleFeedBack(String content, String fileUrl, String bluetoothId) {
        return wrap(api.sendFeedbackWithType(content, fileUrl, bluetoothId));
    }

    /** Registers an uploaded Bluetooth log; the answer carries its bluetooth_log_id. */
    public Observable<JsonObject> uploadFeedBack(String appId, String appRevision, String platform, String systemType,
                                                 String cellphoneType, int category, String errorCode, String fileUrl) {
        return wrap(api.sendErrorReport(appId, appRevision, platform, systemType, cellphoneType, category, errorCode, fileUrl));
    }
}
