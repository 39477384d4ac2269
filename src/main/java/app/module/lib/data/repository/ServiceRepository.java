/*
 * Forwards each account, feedback, fit and device request to one of two remote clients, both built
 * from ApiClient.getInstance(), and passes the resulting Observable through the inherited wrap
 * before returning it. DeviceApi serves only fetchMeasurement and fetchHistory, and ApiServiceImpl
 * serves every other method. No state is kept beyond the two clients, so the methods are
 * independent and can be called in any order.
 */
package app.module.lib.data.repository;

import com.google.gson.JsonObject;

import app.health.core.domain.data.remote.api.DeviceApi;
import app.core.data.remote.service.api.impl.ApiServiceImpl;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.module.lib.common.core.usecase.BaseUseCase;

import io.reactivex.Observable;

/**
 * Passes the account, feedback and fit requests on to the remote APIs.
 */
public class ServiceRepository extends BaseUseCase {

    /**
     * Both clients are created once per repository instance, when it is constructed, and are
     * reused by every call.
     */
    DeviceApi api=new DeviceApi(ApiClient.getInstance());
    ApiServiceImpl service =new ApiServiceImpl(ApiClient.getInstance());

    /**
     * Most methods here return a raw Observable, so callers must cast what is emitted;
     * uploadErrorLog is the only one typed to JsonObject.
     */
    public Observable fetchFitData(RequestParams params,String accessToken,String fitUserId,String bearer) {
        return wrap(service.getFitbitProfile(params,accessToken,fitUserId,bearer));

    }
    public Observable<JsonObject> uploadErrorLog(String app_id,String app_revision,String platform,String system_type,String cellphone_type,int category,String error_code,String fileUrl) {
        return wrap(service.sendErrorReport(app_id,app_revision,platform,system_type,cellphone_type,category,error_code,fileUrl));

    }
    public Observable fetchUserInfo(String token) {
        return wrap(service.getGoogleUserInfo(token));

    }
    public Observable verifyCode(String code) {
        return wrap(service.exchangeFitbitCode(code));

    }
    public Observable saveProfile(RequestParams params,String name,String accessToken,String fitUserId,String bearer) {
        // The service takes the name first and params last, so the argument order differs from
        // this method's signature.
        return wrap(service.getBodyLog(name,accessToken,fitUserId,bearer,params));
    }
    public Observable fetchSince(String lastTimestamp) {
        return wrap(service.getActivityLog(lastTimestamp));

    }

    public Observable exchangeAuthCode(String code, String client_id, String redirect_uri) {
        return wrap(service.exchangeGoogleCode(code, client_id, redirect_uri));
    }

    public Observable syncData(RequestParams params,String accessToken, String fitUserId,String bearer) {
        return wrap(service.getFitbitProfileWithParams(params,accessToken,fitUserId,bearer));
    }


    /**
     * Forwards the token to the service's token revocation call rather than a lookup, emitting
     * whatever that call emits.
     */
    public Observable fetchToken(String token) {
        return wrap(service.revokeGoogleToken(token));

    }
    public Observable refreshToken(String refreshToken) {
        return wrap(service.refreshFitbitToken(refreshToken));
    }

    public Observable revokeToken(String accessToken) {
        return wrap(service.revokeFitbitToken(accessToken));

    }

    public Observable sendFeedback(String feedBack, String fileUrl) {
        return wrap(service.sendFeedback(feedBack,fileUrl));
    }

    public Observable sendFeedbackWithEmail(String email, String feedBack, String fileUrl, int feedType,String bluetooth_log_id) {
        // The service takes bluetooth_log_id before feedType, so the last two arguments are passed
        // in the reverse of this signature's order.
        return wrap(service.sendFeedbackWithEmail(email,feedBack,fileUrl,bluetooth_log_id,feedType));
    }

    public Observable uploadBluetoothLog(String content, String fileUrl, String bluetoothlogId) {
        // Goes to the service's typed feedback call, sending the log content as the feedback text
        // along with the file URL and log id.
        return wrap(service.sendFeedbackWithType(content,fileUrl,bluetoothlogId));
    }

    public Observable setWeightGoal(long userId, String currentWeight, String goalWeight, String unit) {
        return wrap(service.updateWeightGoal(userId,currentWeight,goalWeight,unit));
    }

    public Observable fetchMeasurement(int i) {
        // The int is passed to DeviceApi unchanged, with no range check here.
        return wrap(api.fetchMeasurement(i));
    }

    public Observable fetchHistory(int i) {
        return wrap(api.fetchHistory(i));
    }


}
