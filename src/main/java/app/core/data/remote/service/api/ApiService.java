package app.core.data.remote.service.api;

import com.google.gson.JsonObject;

import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's own account calls (goals, units, feedback, error reports, activity log) and its
 * calls to the Fitbit and Google web APIs. Each Observable makes its request when subscribed.
 */
public interface ApiService {
    String WEIGHT_GOAL = UrlConstants.SERVER_URL + "users/update_weight_goal.json";
    String UNIT_SETTINGS = UrlConstants.SERVER_URL + "users/update_unit.json";
    String FEEDBACK_CONTENT = UrlConstants.SERVER_URL + "feedbacks/create_feedback.json";
    String FEEDBACK_WITH_EMAIL = UrlConstants.SERVER_URL + "feedbacks/user_feedback.json";
    String FEEDBACK_WITH_TYPE = UrlConstants.SERVER_URL + "feedbacks/create_typed_feedback.json";
    String ERROR_REPORT = UrlConstants.SERVER_URL + "commons/save_errors.json";
    /** The feedback history (previous_ary), the same list SystemCase reads. */
    String ACTIVITY_LOG = UrlConstants.SERVER_URL + "feedbacks/list_previous.json";

    Observable<JsonObject> updateWeightGoal(long userId, String currentWeight, String goalWeight, String unit);

    Observable<JsonObject> getGoogleUserInfo(String accessToken);

    Observable<JsonObject> sendFeedback(String feedBack, String fileUrl);

    Observable<JsonObject> getFitbitProfile(RequestParams params, String accessToken, String userId, String tokenPrefix);

    Observable<JsonObject> setWeightUnit(int weightUnit);

    Observable<JsonObject> getFitbitProfileWithParams(RequestParams params, String accessToken, String userId, String tokenPrefix);

    Observable<JsonObject> sendErrorReport(String appId, String appRevision, String platform, String systemType, String cellphoneType, int category, String errorCode, String fileUrl);

    Observable<JsonObject> exchangeFitbitCode(String code);

    Observable<JsonObject> revokeFitbitToken(String token);

    Observable<JsonObject> getActivityLog(String timestamp);

    Observable<JsonObject> sendFeedbackWithEmail(String email, String feedBack, String fileUrl, String bluetoothLog, int type);

    Observable<JsonObject> revokeGoogleToken(String token);

    Observable<JsonObject> getBodyLog(String category, String fitbitUserId, String token, String tokenPrefix, RequestParams params);

    Observable<JsonObject> refreshFitbitToken(String refreshToken);

    Observable<JsonObject> setHeightUnit(int heightUnit);

    Observable<JsonObject> sendFeedbackWithType(String feedBack, String fileUrl, String bluetoothLog);

    Observable<JsonObject> exchangeGoogleCode(String code, String clientId, String callbackUrl);

    /**
     * Tells the backend's error log that a step of a third-party sync failed: where ("google_fit"),
     * what ("auth_fail") and the app's code for it ("1201"). Sent off the main thread when
     * subscribed.
     */
    static Observable<JsonObject> reportError(String platform, String event, String errorCode) {
        return Observable.<JsonObject>create(e -> {
            RequestParams params = new RequestParams();
            params.put("platform", platform);
            params.put("event", event);
            params.put("error_code", errorCode);
            e.onNext(ApiClient.getInstance().post(ERROR_REPORT, params));
            e.onComplete();
        }).subscribeOn(Schedulers.io());
    }
}
