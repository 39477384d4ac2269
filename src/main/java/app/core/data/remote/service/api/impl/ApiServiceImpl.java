/*
 * Wraps single blocking ApiClient calls in cold RxJava Observables. Each method builds a
 * RequestParams set or URL, makes one client call, emits the JsonObject and completes. Nothing
 * runs until subscription, the request runs on the subscribing thread, and each new subscription
 * repeats it. Requests go to the app's backend through endpoint constants, to Fitbit through URLs
 * built on FitbitConfig.API_URL, and to Google's OAuth endpoints at fixed URLs. The only shared
 * state is the client given to the constructor.
 */
package app.core.data.remote.service.api.impl;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.exception.MyNetworkException;

import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.FitbitConfig;
import app.library.base.domain.remote.http.RequestParams;
import app.core.data.remote.util.text.Strings;
import app.core.data.remote.service.api.ApiService;

import io.reactivex.Observable;

/**
 * Implementation of the ApiService interface.
 */
public class ApiServiceImpl implements ApiService {

    /**
     * Every method uses this one client, which is set only by the constructor; no method checks it
     * for null, so a null client fails on first subscription.
     */
    ApiClient apiConnection;

    public ApiServiceImpl(ApiClient apiConnection) {
        this.apiConnection = apiConnection;
    }

    /**
     * Sends a PUT to WEIGHT_GOAL. The two weights and the unit go through unchanged as strings,
     * while the id goes through putLong as a number.
     */
    @Override
    public Observable<JsonObject> updateWeightGoal(final long userId, final String currentWeight, final String goalWeight, final String unit) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.putLong("id", userId);
            params.put("current_goal_weight", currentWeight);
            params.put("weight_goal", goalWeight);
            params.put("weight_goal_unit", unit);
            JsonObject jsonObject = apiConnection.put(WEIGHT_GOAL, params);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    /**
     * The access token is passed straight to getGoogleInfo rather than placed in params, and the
     * userinfo URL is fixed instead of coming from configuration.
     */
    @Override
    public Observable<JsonObject> getGoogleUserInfo(final String accessToken) {
        return Observable.create(e -> {
            String url = "https://www.googleapis.com/oauth2/v2/userinfo";
            JsonObject jsonObject = apiConnection.getGoogleInfo(url, accessToken);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> sendFeedback(final String feedBack, final String fileUrl) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.put("content", feedBack);

            // A null or blank fileUrl omits the file_url key entirely rather than sending an empty
            // value; the same rule applies in the other feedback methods.
            if (Strings.hasText(fileUrl)) {
                params.put("file_url", fileUrl);
            }

            JsonObject jsonObject = apiConnection.post(FEEDBACK_CONTENT, params);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    /**
     * userId is concatenated as is, so it must already be a valid path segment. For example, "ABC"
     * yields API_URL + "/1/user/ABC/profile.json". The caller's params and token prefix are passed
     * through to getProfile.
     */
    @Override
    public Observable<JsonObject> getFitbitProfile(final RequestParams params, final String accessToken, final String userId, final String tokenPrefix) {
        return Observable.create(e -> {
            String url = FitbitConfig.API_URL + "/1/user/" + userId + "/profile.json";
            JsonObject jsonObject = apiConnection.getProfile(url, params, accessToken, tokenPrefix);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    /**
     * Only weight_unit is sent to UNIT_SETTINGS. setHeightUnit uses the same endpoint with
     * height_unit instead.
     */
    @Override
    public Observable<JsonObject> setWeightUnit(final int weightUnit) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.putInt("weight_unit", weightUnit);
            JsonObject jsonObject = apiConnection.put(UNIT_SETTINGS, params);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    /**
     * Builds the same profile URL as getFitbitProfile but goes through fitbitRequest rather than
     * getProfile, so any difference between the two lies in ApiClient.
     */
    @Override
    public Observable<JsonObject> getFitbitProfileWithParams(final RequestParams params, final String accessToken, final String userId, final String tokenPrefix) {
        return Observable.create(e -> {
            String url = FitbitConfig.API_URL + "/1/user/" + userId + "/profile.json";
            JsonObject jsonObject = apiConnection.fitbitRequest(url, params, accessToken, tokenPrefix);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    /**
     * Unlike the feedback methods, every field is put unconditionally, including fileUrl. Only
     * category is added as an int.
     */
    @Override
    public Observable<JsonObject> sendErrorReport(final String appId, final String appRevision, final String platform, final String systemType, final String cellphoneType, final int category, final String errorCode, final String fileUrl) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.put("app_id", appId);
            params.put("app_revision", appRevision);
            params.put("platform", platform);
            params.put("system_type", systemType);
            params.put("cellphone_type", cellphoneType);
            params.putInt("category", category);
            params.put("error_code", errorCode);
            params.put("file_url", fileUrl);

            JsonObject result = apiConnection.post(ERROR_REPORT, params);
            e.onNext(result);
            e.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> exchangeFitbitCode(final String code) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            String _url = FitbitConfig.API_URL + "/oauth2/token?client_id=" + FitbitConfig.CLIENT_ID + "&grant_type=authorization_code&redirect_uri=" + Uri.encode(FitbitConfig.REDIRECT_URI) + "&code=" + code + "&client_secret=" + FitbitConfig.CLIENT_SECRET;
            JsonObject result = apiConnection.fitbitGetAuthentication(_url, params);
            e.onNext(result);
            e.onComplete();
        });
    }

    /**
     * Unlike the authorization-code exchange, the token goes in params rather than in the URL.
     */
    @Override
    public Observable<JsonObject> revokeFitbitToken(final String token) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.put("token", token);
            JsonObject result = apiConnection.revokeFitbit(FitbitConfig.API_URL + "/oauth2/revoke", params);
            e.onNext(result);
            e.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> getActivityLog(final String timestamp) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            // Without a non-blank timestamp, no last_timestamp key is sent, so the request carries
            // no cursor.
            if (Strings.hasText(timestamp)) {
                params.put("last_timestamp", timestamp);
            }
            JsonObject response = apiConnection.get(ACTIVITY_LOG, params);
            e.onNext(response);
            e.onComplete();
        });
    }

    /**
     * The email and content are always sent, while the file URL and Bluetooth log id are added
     * only when non-blank.
     */
    @Override
    public Observable<JsonObject> sendFeedbackWithEmail(final String email, final String feedBack, final String fileUrl, final String bluetoothLog, final int type) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.put("content", feedBack);
            params.put("email", email);
            // The type is stringified, so 2 becomes "2". sendFeedbackWithType sends its type with
            // putInt instead.
            params.put("feedback_type", type + "");

            if (Strings.hasText(fileUrl)) {
                params.put("file_url", fileUrl);
            }

            if (Strings.hasText(bluetoothLog)) {
                params.put("bluetooth_log_id", bluetoothLog);
            }
            // The flag is always 1 here and in sendFeedbackWithType.
            params.putInt("rich_text_flag", 1);

            JsonObject jsonObject = apiConnection.post(FEEDBACK_WITH_EMAIL, params);
            // This is the only method that checks for a null result. A null reaches subscribers as
            // onError carrying a MyNetworkException that wraps an empty Throwable, rather than
            // being emitted.
            if (jsonObject != null) {
                e.onNext(jsonObject);
                e.onComplete();
            } else {
                Throwable throwable = new Throwable();
                MyNetworkException myException = new MyNetworkException(throwable);
                e.onError(myException);
            }
        });
    }

    /**
     * Posts the token to Google's fixed revoke URL through a client method dedicated to that call.
     */
    @Override
    public Observable<JsonObject> revokeGoogleToken(final String token) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.put("token", token);
            JsonObject result = apiConnection.revokeGoogleToken("https://oauth2.googleapis.com/revoke", params);
            e.onNext(result);
            e.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> getBodyLog(final String category, final String fitbitUserId, final String token, final String tokenPrefix, final RequestParams params) {
        return Observable.create(e -> {
            String url = FitbitConfig.API_URL + "/1/user/" + fitbitUserId + "/body/log/weight.json";
            // Only the exact string "fat" selects fat.json; "weight" and any other value keep
            // weight.json. A null category throws inside the emitter, and Observable.create turns
            // that into onError.
            if (category.equals("fat")) {
                url = FitbitConfig.API_URL + "/1/user/" + fitbitUserId + "/body/log/fat.json";
            }
            // The caller's params, token and prefix pass through unchanged to fitbitUploadValue.
            JsonObject jsonObject = apiConnection.fitbitUploadValue(url, params, token, tokenPrefix);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    /**
     * Unlike exchangeFitbitCode, the grant fields are sent as params rather than in the URL. The
     * redirect URI is put raw, with no Uri.encode.
     */
    @Override
    public Observable<JsonObject> refreshFitbitToken(final String refreshToken) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.put("grant_type", "refresh_token");
            params.put("refresh_token", refreshToken);
            params.put("client_id", FitbitConfig.CLIENT_ID);
            params.put("redirect_uri", FitbitConfig.REDIRECT_URI);
            JsonObject result = apiConnection.refreshAccessToken(FitbitConfig.API_URL + "/oauth2/token", params);
            e.onNext(result);
            e.onComplete();
        });
    }

    /**
     * Shares UNIT_SETTINGS with setWeightUnit but sends only height_unit.
     */
    @Override
    public Observable<JsonObject> setHeightUnit(final int heightUnit) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.putInt("height_unit", heightUnit);
            JsonObject jsonObject = apiConnection.put(UNIT_SETTINGS, params);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    @Override
    public Observable<JsonObject> sendFeedbackWithType(final String feedBack, final String fileUrl, final String bluetoothLog) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            // The feedback type is fixed at 1 here, whereas sendFeedbackWithEmail takes it from
            // the caller.
            params.putInt("feedback_type", 1);
            params.put("content", feedBack);

            if (Strings.hasText(fileUrl)) {
                params.put("file_url", fileUrl);
            }

            if (Strings.hasText(bluetoothLog)) {
                params.put("bluetooth_log_id", bluetoothLog);
            }
            params.putInt("rich_text_flag", 1);

            JsonObject jsonObject = apiConnection.post(FEEDBACK_WITH_TYPE, params);
            e.onNext(jsonObject);
            e.onComplete();
        });
    }

    /**
     * Sends a standard authorization_code grant to Google's fixed token URL. The code, client id
     * and callback are passed in params unchanged.
     */
    @Override
    public Observable<JsonObject> exchangeGoogleCode(final String code, final String clientId, final String callbackUrl) {
        return Observable.create(e -> {
            RequestParams params = new RequestParams();
            params.put("code", code);
            params.put("client_id", clientId);
            params.put("redirect_uri", callbackUrl);
            params.put("grant_type", "authorization_code");
            JsonObject result = apiConnection.getGoogleToken("https://oauth2.googleapis.com/token", params);
            e.onNext(result);
            e.onComplete();
        });
    }
}
