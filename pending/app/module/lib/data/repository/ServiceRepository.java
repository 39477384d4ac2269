package app.module.lib.data.repository;

import com.google.gson.JsonObject;

import app.module.lib.common.api.device.DeviceApi;
import app.module.lib.common.api.remote.service.RemoteApi;
import app.module.lib.common.core.http.ApiClient;
import app.module.lib.common.core.http.RequestParams;
import app.module.lib.common.core.usecase.BaseUseCase;

import reactive.core.Observable;

/**
 * Passes the account, feedback and fit requests on to the remote APIs.
 */
public class ServiceRepository extends BaseUseCase {

    /**
     * The two measurement methods go through this device API, and every other method goes through
     * the remote service.
     */
    DeviceApi api=new DeviceApi();
    RemoteApi service =new RemoteApi(ApiClient.getInstance());

    /**
     * Each method only hands the call to wrap and does not change the request or the result.
     */
    public Observable fetchFitData(RequestParams params,String accessToken,String fitUserId,String bearer) {
        return wrap(service.fetchFitData(params,accessToken,fitUserId,bearer));

    }
    public Observable<JsonObject> uploadErrorLog(String app_id,String app_revision,String platform,String system_type,String cellphone_type,int category,String error_code,String fileUrl) {
        return wrap(service.uploadErrorLog(app_id,app_revision,platform,system_type,cellphone_type,category,error_code,fileUrl));

    }
    public Observable fetchUserInfo(String token) {
        return wrap(service.fetchUserInfo(token));

    }
    public Observable verifyCode(String code) {
        return wrap(service.verifyCode(code));

    }
    /**
     * The parameter order differs from the service call: params come first here and are passed
     * last.
     */
    public Observable saveProfile(RequestParams params,String name,String accessToken,String fitUserId,String bearer) {
        return wrap(service.saveProfile(name,accessToken,fitUserId,bearer,params));
    }
    public Observable fetchSince(String lastTimestamp) {
        return wrap(service.fetchSince(lastTimestamp));

    }

    public Observable exchangeAuthCode(String code, String client_id, String redirect_uri) {
        return wrap(service.exchangeAuthCode(code, client_id, redirect_uri));
    }

    public Observable syncData(RequestParams params,String accessToken, String fitUserId,String bearer) {
        return wrap(service.syncData(params,accessToken,fitUserId,bearer));
    }


    public Observable fetchToken(String token) {
        return wrap(service.fetchToken(token));

    }
    public Observable refreshToken(String refreshToken) {
        return wrap(service.refreshToken(refreshToken));
    }

    public Observable revokeToken(String accessToken) {
        return wrap(service.revokeToken(accessToken));

    }

    public Observable sendFeedback(String feedBack, String fileUrl) {
        return wrap(service.sendFeedback(feedBack,fileUrl));
    }

    /**
     * feedType comes before bluetooth_log_id here, but the service call takes them in the opposite
     * order.
     */
    public Observable sendFeedbackWithEmail(String email, String feedBack, String fileUrl, int feedType,String bluetooth_log_id) {
        return wrap(service.sendFeedbackWithEmail(email,feedBack,fileUrl,bluetooth_log_id,feedType));
    }

    public Observable uploadBluetoothLog(String content, String fileUrl, String bluetoothlogId) {
        return wrap(service.uploadBluetoothLog(content,fileUrl,bluetoothlogId));
    }

    public Observable setWeightGoal(long userId, String currentWeight, String goalWeight, String unit) {
        return wrap(service.setWeightGoal(userId,currentWeight,goalWeight,unit));
    }

    /**
     * The argument is passed on unchanged, with no range check.
     */
    public Observable fetchMeasurement(int i) {
        return wrap(api.fetchMeasurement(i));
    }

    public Observable fetchHistory(int i) {
        return wrap(api.fetchHistory(i));
    }


}
