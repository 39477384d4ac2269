/*
 * Turns each user, scale, login, goal, notice and third-party-account endpoint into a cold RxJava
 * Observable that makes one HTTP request through the shared ApiClient when subscribed. Each public
 * method only captures its arguments. The request parameters are built later, on the subscribing
 * thread, so resubscribing sends the request again. Besides the client, the only other state read
 * is the stored device version from SpHelper, which four of the calls attach. Password fields go
 * through PasswordUtil.putPassword rather than plain putString. The last four methods use
 * Observable.fromCallable in place of create plus a private helper.
 */
package app.scale.core.base.domain.user.impl;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean;
import com.torravel.foreign.domain.user.bean.UserGoalBean;

import java.util.Date;

import javax.security.auth.login.LoginException;

import android.text.TextUtils;

import com.app.base.common.utils.date.DateUtils;

import app.client.domain.core.common.network.helper.ApiHelper;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.base.util.text.crypto.PasswordUtil;
import app.scale.core.base.domain.user.UserApi;
import app.library.base.domain.remote.http.RequestParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Network calls for users, scales and login. Each public method returns an Observable built from a
 * lambda that passes its emitter to a private method. That method fills a RequestParams, makes one
 * call on apiConnection and passes the JsonObject to onNext before onComplete. The private methods
 * declare throws Exception, so a failed call leaves the lambda as an exception rather than as an
 * emitted value.
 */
public class UserApiImpl implements UserApi {

    /**
     * Every request in the class goes through this one client. It is package-private and not
     * final; the shown code assigns it only in the constructor.
     */
    ApiClient apiConnection;

    /**
     * The client is not checked for null. A null client only shows up once something subscribes,
     * as a NullPointerException inside the lambda, which the Observable reports through onError.
     */
    public UserApiImpl(ApiClient apiConnection) {
        this.apiConnection = apiConnection;
    }

    @Override
    public Observable<JsonObject> postScaleUserStatus(final String in,final long out,final int tmp){
        // Observable.create defers the work, so nothing is sent until subscription, and each
        // subscriber triggers its own POST. The arguments are reordered on the way in: out becomes
        // b_user_id, tmp the status and in the email.
        return Observable.create(o->{
            postScaleUserStatus(out,tmp,in,o);
        });
    }

    private void postScaleUserStatus(long o, int status, String in,ObservableEmitter out) throws Exception {
        RequestParams requestParams=new RequestParams();
        requestParams.putLong("b_user_id",o);
        requestParams.putInt("status",status);
        requestParams.putString("email",in);
        out.onNext(apiConnection.post(SCALE_USER_STATUS,requestParams));
        out.onComplete();
    }


    @Override
    public Observable<JsonObject> postScaleRegistration(final String in, final String tmp, final String name_tmp){
        // The three strings map in order to scale_name, internal_model and mac, and are posted to
        // SCALE_REGISTRATION.
        return Observable.create(o->{
            postScaleRegistration(in,tmp,name_tmp,o);
        });
    }

    private void postScaleRegistration(String in, String tmp,String out1,ObservableEmitter out) throws Exception {
        RequestParams requestParams=new RequestParams();
        requestParams.putString("scale_name",in);
        requestParams.putString("internal_model",tmp);
        requestParams.putString("mac",out1);
        out.onNext(apiConnection.post(SCALE_REGISTRATION,requestParams));
        out.onComplete();
    }

    @Override
    public Observable<JsonObject> postParams(final RequestParams out){
        // The caller keeps ownership of the RequestParams. It is read only when the Observable is
        // subscribed, so any change made between this call and subscription is sent too.
        return Observable.create(o->{
            postParams(out,o);
        });
    }

    private  void postParams(RequestParams in,ObservableEmitter out) throws Exception {
        out.onNext(apiConnection.post(POST_PARAMS,in));
        out.onComplete();
    }

    @Override
    public Observable<JsonObject> postThirdPartyLogin(final String in, final String tmp){
        return Observable.create(o->{
            postThirdPartyLogin(in,tmp,o);
        });
    }

    private void postThirdPartyLogin(String in, String tmp,ObservableEmitter out) throws Exception {
        RequestParams requestParams=new RequestParams();
        requestParams.putString("third_party", in);
        requestParams.putString("third_openid", tmp);
        out.onNext(apiConnection.post(THIRD_PARTY_LOGIN,requestParams));
        out.onComplete();
    }

    @Override
    public Observable<JsonObject> postLogin(final String in, final String tmp, final String name_tmp, final int out){
        // Only the order changes here. The fourth public argument, out, selects the account field,
        // and the third, name_tmp, is the account value itself.
        return Observable.create(o->{
            postLogin(in,tmp,out,name_tmp,o);
        });
    }

    private void postLogin(String in, String tmp, int out,String p,ObservableEmitter v) throws Exception {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("email", in);
        requestParams.putString("password", tmp);
        // 1 adds facebook_account, 2 twitter_account and 3 line_account. There is no default case,
        // so 0 or any other value sends just email and password. For example, postLogin("a@b",
        // "pw", "acct", 0) carries no account field at all.
        switch (out) {
            case 1:
                requestParams.putString("facebook_account", p);
                break;
            case 2:
                requestParams.putString("twitter_account", p);
                break;
            case 3:
                requestParams.putString("line_account", p);
                break;
        }
        // Unlike register, resetPassword and changePassword, this call sends the password with a
        // plain putString rather than through PasswordUtil.
        v.onNext(apiConnection.post(LOGIN,requestParams));
        v.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUserByEmail(final String in){
        return Observable.create(o->{
            fetchUserByEmail(in,o);
        });
    }

    private void fetchUserByEmail(String in,ObservableEmitter out) throws Exception {
        RequestParams requestParams=new RequestParams();
        requestParams.putString("email", in);
        out.onNext(apiConnection.post(USER_BY_EMAIL,requestParams));
        out.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchCurrentUser(){
        return Observable.create(o->{
            fetchCurrentUser(o);
        });
    }

    private void fetchCurrentUser(ObservableEmitter tmp) throws Exception {
        RequestParams requestParams=new RequestParams();
        // The RequestParams is empty, so nothing the caller chooses is sent. The same
        // empty-parameters pattern appears in the server-time, app-info, user-info, version-info
        // and default-config calls.
        tmp.onNext(apiConnection.post(CURRENT_USER,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUserSince(final long in){
        return Observable.create(o->{
            fetchUserSince(in,o);
        });
    }

    private void fetchUserSince(long in, ObservableEmitter tmp) throws Exception {
        RequestParams requestParams=new RequestParams();
        // 0 means "no cursor". fetchUserSince(0) omits last_id entirely, while any other value,
        // including a negative one, is sent as is. For example, 42 sends last_id=42.
        if (in != 0){
            requestParams.putLong("last_id", in);
        }
        tmp.onNext(apiConnection.post(USER_SINCE,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postScalesJson(final String in){
        return Observable.create(o->{
            postScalesJson(in,o);
        });
    }

    private void postScalesJson(String in,ObservableEmitter out) throws Exception {
        RequestParams requestParams=new RequestParams();
        // The same scale_users field is used by postScaleUsers, but this method posts to
        // SCALE_USERS while that one posts to SCALE_USERS_JSON.
        requestParams.putString("scale_users", in);
        out.onNext(apiConnection.post(SCALE_USERS,requestParams));
        out.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchServerTime(){
        return Observable.create(o->{
            fetchServerTimeRequest(o);
        });
    }

    private void fetchServerTimeRequest(ObservableEmitter tmp) throws Exception {
        RequestParams requestParams=new RequestParams();
        tmp.onNext(apiConnection.post(SERVER_TIME,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchByToken(final String in){
        return Observable.create(o->{
            fetchByToken(in,o);
        });
    }

    private void fetchByToken(String in,ObservableEmitter tmp) throws Exception {
        RequestParams requestParams=new RequestParams();
        requestParams.putString("token", in);
        tmp.onNext(apiConnection.post(FETCH_BY_TOKEN,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchScaleUsersByIds(final String in) {
        return Observable.create(o->{
            fetchScaleUsersByIdsRequest(in,o);
        });
    }

    /**
     * The parameter names are swapped relative to the rest of the class: out holds the ids string
     * and in is the emitter.
     */
    private void fetchScaleUsersByIdsRequest(String out,ObservableEmitter in) throws Exception {
        RequestParams requestParams=new RequestParams();
        // TextUtils.isEmpty is true for both null and "", so either one sends the request without
        // an ids field rather than with an empty one.
        if (!TextUtils.isEmpty(out)) {
            requestParams.putString("ids", out);
        }
        // This endpoint is called with get, not post.
        in.onNext(apiConnection.get(SCALE_USERS_BY_IDS,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUsers(final String in){
        return Observable.create(o->{
            fetchUsersRequest(in,o);
        });
    }

    private void fetchUsersRequest(String out,ObservableEmitter in) throws Exception {
        RequestParams requestParams=new RequestParams();
        // Unlike fetchScaleUsersByIds and fetchUsersByIds, this method puts ids unconditionally,
        // with no emptiness check.
        requestParams.putString("ids", out);
        in.onNext(apiConnection.post(USERS_BY_IDS,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUserProfile(final long in){
        return Observable.create(o->{
            fetchUserProfileRequest(in,o);
        });
    }

    private void fetchUserProfileRequest(long out,ObservableEmitter tmp) throws Exception {
        RequestParams requestParams=new RequestParams();
        requestParams.putLong("id", out);
        // This is a GET, keyed by the numeric id.
        tmp.onNext(apiConnection.get(USER_PROFILE,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postScaleUserIds(final String in,final String out){
        return Observable.create(o->{
            // The arguments are swapped on the way in, so the public second argument becomes mac
            // and the first becomes scale_user_ids. For example, postScaleUserIds("1,2", "AA:BB")
            // posts mac=AA:BB and scale_user_ids=1,2.
            postScaleUserIdsRequest(out,in,o);
        });
    }

    private void postScaleUserIdsRequest(String out,String in,ObservableEmitter tmp) throws Exception {
        RequestParams requestParams=new RequestParams();
        requestParams.putString("mac", out);
        requestParams.putString("scale_user_ids", in);
        tmp.onNext(apiConnection.post(SCALE_USER_IDS,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> checkLogin(final String in){
        return Observable.create(o->{
            checkLoginRequest(in,o);
        });
    }

    private void checkLoginRequest(String in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("login", in);
        tmp.onNext(apiConnection.post(LOGIN_CHECK,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postParamsChecked(final RequestParams in){
        return Observable.create(o->{
            postParamsCheckedRequest(in,o);
        });
    }

    private void postParamsCheckedRequest(RequestParams in,ObservableEmitter tmp) throws Exception{
        JsonObject jsonObject = apiConnection.post(PARAMS_CHECKED,in);
        // A null response completes the stream with no item, so the subscriber sees only
        // onComplete. Most other methods hand the response straight to onNext.
        if(null!=jsonObject){
            tmp.onNext(jsonObject);
        }
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postUserParams(final RequestParams in,final int out){
        return Observable.create(o->{
            postUserParamsRequest(out,in,o);
        });
    }

    private void postUserParamsRequest(int out,RequestParams in,ObservableEmitter tmp) throws Exception{
        JsonObject result;
        // Only -1 selects USER_PARAMS_A. Every other value, including 0 and positive numbers, goes
        // to USER_PARAMS_B. For example, postUserParams(p, -1) goes to A, and postUserParams(p, 5)
        // goes to B.
        if(out == -1){
            result = apiConnection.post(USER_PARAMS_A, in);
        }else{
            result = apiConnection.post(USER_PARAMS_B, in);
        }
        tmp.onNext(result);
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postScaleUserMac(final String in){
        return Observable.create(o->{
            postScaleUserMacRequest(in,o);
        });
    }

    private void postScaleUserMacRequest(String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("mac", out);
        tmp.onNext(apiConnection.post(SCALE_USER_MAC,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchAppInfo(){
        return Observable.create(o->{
            fetchAppInfoRequest(o);
        });
    }

    private void fetchAppInfoRequest(ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        tmp.onNext(apiConnection.post(APP_INFO,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> resetPassword(final String in,final String out,final String tmp){
        return Observable.create(o->{
            // The public (in, out, tmp) becomes the private (in, tmp, out). As a result the public
            // out lands in the id field and the public tmp becomes the password.
            resetPasswordRequest(in,tmp,out,o);
        });
    }

    private void resetPasswordRequest(String in,String out,String p,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("email",in);
        requestParams.putString("id",out);
        // The password is written by PasswordUtil.putPassword with null as its third argument, the
        // same call that register and changePassword use.
        PasswordUtil.putPassword(requestParams,p,null);
        // Sent with get rather than post.
        tmp.onNext(apiConnection.get(RESET_PASSWORD,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchScaleUser(final String in,final String out){
        return Observable.create(o->{
            // The arguments are swapped, so the public second argument is posted as mac and the
            // first as user_id.
            fetchScaleUserByMac(out,in,o);
        });
    }

    private void fetchScaleUserByMac(String in,String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("mac",in);
        requestParams.putString("user_id",out);
        tmp.onNext(apiConnection.post(SCALE_USER_BY_MAC,requestParams));
        tmp.onComplete();
    }
    @Override
    public Observable<ManageScaleUserBean> fetchManageScaleUser(final String in){
        // This is the only create-based method whose items are a bean rather than a raw
        // JsonObject.
        return Observable.create(o-> fetchManageScaleUserRequest(in,o));
    }

    private void fetchManageScaleUserRequest(String in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("mac",in);
        JsonObject jsonObject = apiConnection.post(MANAGE_SCALE_USER,requestParams);
        // ApiHelper.INSTANCE.fromJson converts the response into a ManageScaleUserBean, and the
        // cast narrows it to the Observable's declared type. A cast failure, like any exception in
        // the lambda, ends in onError.
        tmp.onNext((ManageScaleUserBean) ApiHelper.INSTANCE.fromJson(jsonObject,ManageScaleUserBean.class));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postUserParamsAlt(final RequestParams in,final int out){
        return Observable.create(o->{
            postUserParamsAltRequest(out,in,o);
        });
    }

    private void postUserParamsAltRequest(int out,RequestParams in,ObservableEmitter tmp) throws Exception{
        JsonObject result;
        // This mirrors postUserParamsRequest: -1 selects USER_PARAMS_ALT_A, while every other
        // value shares USER_PARAMS_B with postUserParams.
        if(out == -1){
            result = apiConnection.post(USER_PARAMS_ALT_A, in);
        }else{
            result = apiConnection.post(USER_PARAMS_B, in);
        }
        tmp.onNext(result);
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUserByEmailAddress(String in){
        return Observable.create(o->{
            fetchUserByEmailAddressRequest(in,o);
        });
    }

    private void fetchUserByEmailAddressRequest(String in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("email",in);
        tmp.onNext(apiConnection.post(USER_BY_EMAIL_ADDRESS,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> registerBrand(final String in,final String tmp,final String name_tmp){
        // The arguments map in order to terminal_user_session_key, brand_name and app_id.
        return Observable.create(o-> registerBrandRequest(in,tmp,name_tmp,o));
    }

    private void registerBrandRequest(String in,String out,String p,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("terminal_user_session_key",in);
        requestParams.putString("brand_name",out);
        requestParams.putString("app_id",p);
        tmp.onNext(apiConnection.post(REGISTER_BRAND,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchMessages( final long in){
        return Observable.create(o->{
            fetchMessagesRequest(in,o);
        });
    }

    private void fetchMessagesRequest(long in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        // The same zero rule as fetchUserSince applies: 0 omits last_id, and any other value is
        // sent.
        if (in != 0) {
            requestParams.putLong("last_id", in);
        }
        tmp.onNext(apiConnection.post(MESSAGES,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUserById(final long in){
        return Observable.create(o->{
            fetchUserByIdRequest(in,o);
        });
    }

    private void fetchUserByIdRequest(long in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putLong("id",in);
        tmp.onNext(apiConnection.post(USER_BY_ID,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUserInfo(){
        return Observable.create(o->{
            fetchUserInfoRequest(o);
        });
    }

    private void fetchUserInfoRequest(ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        in.onNext(apiConnection.post(USER_INFO,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> updateStatus(final String out, final int tmp){
        return Observable.create(o->{
            updateStatusRequest(out,tmp,o);
        });
    }

    private void updateStatusRequest(String out, int p,ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        // id is sent only when the string is non-empty, but status is always sent, including 0.
        if (!TextUtils.isEmpty(out)) {
            requestParams.putString("id", out);
        }
        requestParams.putInt("status", p);
        in.onNext(apiConnection.post(STATUS_UPDATE,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> register(final String tmp,final String out,final String in){
        return Observable.create(o->{
            // The public (tmp, out, in) is passed as (out, tmp, in). As a result, register's first
            // argument is the email, its second the password and its third the area code.
            registerRequest(out,tmp,in,o);
        });
    }

    private void registerRequest(String out,String in,String tmp,ObservableEmitter v) throws Exception{
        RequestParams requestParams=new RequestParams();
        PasswordUtil.putPassword(requestParams, out,null);
        requestParams.putString("email", in);
        requestParams.putString("area_code", tmp);
        // Reads the stored device version under the key device_info_version and falls back to "0"
        // when nothing is stored. fetchSessionVersion, postLoginParams and postThirdAccount read
        // the same key.
        requestParams.putString("version", SpHelper.getString("device_info_version","0",0L));
        JsonObject jsonObject = apiConnection.post(REGISTER_WITH_VERSION,requestParams);
        // A null response completes the stream without an item rather than failing.
        if(null!=jsonObject){
            v.onNext(jsonObject);
        }
        v.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchVersionInfo(){
        return Observable.create(o->{
            fetchVersionInfoRequest(o);
        });
    }

    private void fetchVersionInfoRequest(ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        in.onNext(apiConnection.post(VERSION_INFO,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchSessionVersion(final String out){
        return Observable.create(o->{
            fetchSessionVersionRequest(out,o);
        });
    }

    private void fetchSessionVersionRequest(String out,ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("terminal_user_session_key",out);
        // This attaches the same stored version under the field name version, together with the
        // session key.
        requestParams.putString("version", SpHelper.getString("device_info_version","0",0L));
        JsonObject result = apiConnection.post(SESSION_VERSION,requestParams);
        // A null response again yields an empty completion.
        if(null!=result){
            in.onNext(result);
        }
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> postSignedParams(final RequestParams out){
        return Observable.create(o->{
            postSignedParamsRequest(out,o);
        });
    }

    private void postSignedParamsRequest(RequestParams in,ObservableEmitter tmp) throws Exception{
        tmp.onNext(apiConnection.post(SIGNED_PARAMS,in));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postLoginParams(final RequestParams p,final boolean in,final boolean out){
        return Observable.create(o->{
            // The booleans keep their names through the call: in chooses the endpoint and out
            // controls index_extension.
            postLoginParamsRequest(p,out,in,o);
        });
    }

    private void postLoginParamsRequest(RequestParams p,boolean out,boolean in,ObservableEmitter v) throws Exception{
        // This writes into the caller's RequestParams, so an instance reused after this call still
        // carries device_version, and index_extension if it was added. The field name here is
        // device_version, while the other methods send the same stored value as version.
        p.putString("device_version", SpHelper.getString("device_info_version","0",0L));
        if (out) {
            // index_extension is added with the value 0 only when out is true. When out is false,
            // the field is not sent at all.
            p.putInt("index_extension", 0);
        }
        JsonObject jsonObject;
        // true posts to THIRD_LOGIN, the same endpoint postRequestParams uses, and false posts to
        // PARAMS_LOGIN.
        if (in) {
            jsonObject = apiConnection.post(THIRD_LOGIN, p);
        } else {
            jsonObject = apiConnection.post(PARAMS_LOGIN, p);
        }
        // This is the only create-based method that turns a null response into an error.
        // Subscribers receive a LoginException with no message and never get onComplete in that
        // case.
        if(null!=jsonObject){
            v.onNext(jsonObject);
            v.onComplete();
        }else{
            v.onError(new LoginException());
        }
    }

    @Override
    public Observable<JsonObject> loginByToken(final String out){
        return Observable.create(o->{
            loginByTokenRequest(out,o);
        });
    }

    private void loginByTokenRequest(String out,ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("token", out);
        in.onNext(apiConnection.post(TOKEN_LOGIN,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> postRawParams(final RequestParams in){
        return Observable.create(o->{
            postRawParamsRequest(in,o);
        });
    }

    private void postRawParamsRequest(RequestParams in,ObservableEmitter tmp) throws Exception{
        tmp.onNext(apiConnection.post(RAW_PARAMS,in));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchDefaultConfig(){
        return Observable.create(o->{
            fetchDefaultConfigRequest(o);
        });
    }

    private void fetchDefaultConfigRequest(ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        in.onNext(apiConnection.post(DEFAULT_CONFIG,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> postAgreements(final String in){
        return Observable.create(o->{
            postAgreementsRequest(in,o);
        });
    }

    private void postAgreementsRequest(String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("agreements", out);
        tmp.onNext(apiConnection.post(AGREEMENTS,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postWeightGoalDate(final long out,final Date tmp){
        // The date is formatted at call time, outside the lambda. A failure in formatDate is
        // therefore thrown directly by postWeightGoalDate instead of through onError, and every
        // resubscription resends the same string.
        String in = DateUtils.formatDate(tmp);
        return Observable.create(o->{
            postWeightGoalDateRequest(in,out,o);
        });

    }

    private void postWeightGoalDateRequest(String in,long out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("weight_goal_date", in);
        requestParams.putLong("id",out);
        // This is a GET to WEIGHT_GOAL, the same endpoint updateGoal uses, but with only the date
        // and the id.
        tmp.onNext(apiConnection.get(WEIGHT_GOAL,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> changePassword(final String in,final String tmp){
        return Observable.create(o->{
            changePasswordRequest(tmp,o);
        });
    }

    /**
     * The single password string is written through PasswordUtil.putPassword, and the request goes
     * out as a GET.
     */
    private void changePasswordRequest(String out,ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        PasswordUtil.putPassword(requestParams,out,null);
        in.onNext(apiConnection.get(PASSWORD_CHANGE,requestParams));
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> updateGoal(final UserGoalBean out){
        return Observable.create(o->{
            updateGoalRequest(out,o);
        });
    }

    /**
     * The bean is dereferenced only inside the subscription, so a null bean surfaces as onError,
     * not as an exception at call time.
     */
    private void updateGoalRequest(UserGoalBean out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putLong("id",out.id);
        // The goal and initial values use putNumber, while the two reach flags use putInt.
        requestParams.putNumber("weight_goal",out.weightGoal);
        requestParams.putNumber("bodyfat_goal",out.bodyfatGoal);
        requestParams.putNumber("initial_weight",out.initialWeight);
        requestParams.putNumber("initial_bodyfat",out.initialBodyfat);
        requestParams.putInt("reach_goal_weight_flag",out.reachGoalWeightFlag);
        requestParams.putInt("reach_goal_bodyfat_flag",out.reachGoalBodyfatFlag);
        // This shares the WEIGHT_GOAL GET with postWeightGoalDate but sends the full goal set
        // instead of a date.
        tmp.onNext(apiConnection.get(WEIGHT_GOAL,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUsersByIds(final String in){
        return Observable.create(o->{
            fetchUsersByIdsRequest(in,o);
        });
    }

    private void fetchUsersByIdsRequest(String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        // The same rule as fetchScaleUsersByIds applies: null or "" sends the request without ids.
        // This one uses post, not get.
        if (!TextUtils.isEmpty(out)) {
            requestParams.putString("ids", out);
        }
        tmp.onNext(apiConnection.post(USERS_LIST,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> bindThirdParty(final String in,final String out){
        return Observable.create(o->{
            bindThirdPartyRequest(in,out,o);
        });
    }

    private void bindThirdPartyRequest(String in,String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("third_party", in);
        requestParams.putString("third_openid", out);
        tmp.onNext(apiConnection.post(THIRD_PARTY_BIND,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> updateIndexExtension(final int out){
        return Observable.create(o->{
            updateIndexExtensionRequest(out,o);
        });
    }

    private void updateIndexExtensionRequest(int out,ObservableEmitter in) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putInt("index_extension",out);
        JsonObject jsonObject = apiConnection.post(INDEX_EXTENSION,requestParams);
        if(null!=jsonObject){
            in.onNext(jsonObject);
        }
        in.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchThirdPartyInfo(final String in){
        return Observable.create(o->{
            fetchThirdPartyInfoRequest(in,o);
        });
    }

    @Override
    public Observable<JsonObject> unbindThirdParty(final String thirdParty) {
        // The request is built inline in the lambda. The result is the same as the helper-based
        // methods: one POST, then onNext and onComplete, with exceptions delivered through
        // onError.
        return Observable.create(o -> {
            RequestParams requestParams = new RequestParams();
            requestParams.putString("third_party", thirdParty);
            o.onNext(apiConnection.post(THIRD_PARTY_UNBIND, requestParams));
            o.onComplete();
        });
    }

    private void fetchThirdPartyInfoRequest(String in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("third_party", in);
        tmp.onNext(apiConnection.post(THIRD_PARTY_INFO,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postScaleUserMac(final String in,final String out){
        return Observable.create(o->{
            // This overload adds user_id and posts to USER_MAC_BIND. The one-argument
            // postScaleUserMac sends only mac to SCALE_USER_MAC.
            postScaleUserMacRequestWithUser(in,out,o);
        });
    }

    private void postScaleUserMacRequestWithUser(String out1,String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("mac", out1);
        requestParams.putString("user_id", out);
        tmp.onNext(apiConnection.post(USER_MAC_BIND,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postThirdAccount(final String in, final int out){
        return Observable.create(o->{
            // The int selects the account field as in postLogin (1, 2 or 3), and the string is the
            // account value.
            postThirdAccountRequest(out,in,o);
        });
    }

    private void postThirdAccountRequest(int out,String in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        // Any value other than 1, 2 or 3 puts no account field, so the request carries only the
        // version.
        switch (out) {
            case 1:
                requestParams.putString("facebook_account",in );
                break;
            case 2:
                requestParams.putString("twitter_account",in );
                break;
            case 3:
                requestParams.putString("line_account", in);
                break;
        }
        requestParams.putString("version", SpHelper.getString("device_info_version","0",0L));
        // This posts to REGISTER_WITH_VERSION, the same endpoint register uses. A null response
        // completes the stream without an item.
        JsonObject jsonObject = apiConnection.post(REGISTER_WITH_VERSION,requestParams);
        if(null!=jsonObject){
            tmp.onNext(jsonObject);
        }
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> updateNotificationFlag(final int in){
        return Observable.create(o->{
            updateNotificationFlagRequest(in,o);
        });
    }

    private void updateNotificationFlagRequest(int out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        // The int is sent unchanged as allow_notification_flag. No range check is made here.
        requestParams.putInt("allow_notification_flag",out);
        tmp.onNext(apiConnection.post(NOTIFICATION_FLAG,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postScaleUsers(final String in){
        return Observable.create(o->{
            postScaleUsersRequest(in,o);
        });
    }

    private void postScaleUsersRequest(String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("scale_users", out);
        // SCALE_USERS_JSON, not the SCALE_USERS endpoint that postScalesJson uses for the same
        // field.
        tmp.onNext(apiConnection.post(SCALE_USERS_JSON,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> verifyCode(final String in,final String out){
        return Observable.create(o->{
            verifyCodeRequest(in,out,o);
        });
    }

    private void verifyCodeRequest(String in,String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("email", in);
        requestParams.putString("code", out);
        tmp.onNext(apiConnection.post(VERIFY_CODE,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postScales(final String in){
        return Observable.create(o->{
            postScalesRequest(in,o);
        });
    }

    private void postScalesRequest(String in,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        requestParams.putString("scales", in);
        tmp.onNext(apiConnection.post(SCALES,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchUserDetail(final String in){
        return Observable.create(o->{
            fetchUserDetailRequest(in,o);
        });
    }

    private void fetchUserDetailRequest(String out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        if (!TextUtils.isEmpty(out)) {
            requestParams.putString("id", out);
        }
        tmp.onNext(apiConnection.post(USER_DETAIL,requestParams));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> postRequestParams(final RequestParams in){
        return Observable.create(o->{
            postRequestParamsRequest(in,o);
        });
    }

    private void postRequestParamsRequest(RequestParams in,ObservableEmitter tmp) throws Exception{
        // This posts to THIRD_LOGIN with the caller's params as given, without the device_version
        // or index_extension that postLoginParams adds.
        tmp.onNext(apiConnection.post(THIRD_LOGIN,in));
        tmp.onComplete();
    }

    @Override
    public Observable<JsonObject> fetchNotices(final long in, final int out){
        return Observable.create(o->{
            fetchNoticesRequest(in,out,o);
        });
    }

    private void fetchNoticesRequest(long in,int out,ObservableEmitter tmp) throws Exception{
        RequestParams requestParams=new RequestParams();
        // 0 omits last_notice_id. limit is always sent, even when it is 0 or negative.
        if (in != 0) {
            requestParams.putLong("last_notice_id", in);
        }
        requestParams.putInt("limit",out);
        tmp.onNext(apiConnection.post(NOTICES,requestParams));
        tmp.onComplete();
    }


    @Override
    public Observable<JsonObject> registerFcmToken(final String token) {
        // fromCallable runs the post when subscribed, emits its result and completes, and reports
        // a thrown exception through onError. In RxJava 2 a null return becomes a
        // NullPointerException error instead of the empty completion some create-based methods
        // produce.
        return Observable.fromCallable(() -> apiConnection.post(FCM_TOKEN_REGISTER, new RequestParams().put("fcm_token", token)));
    }

    @Override
    public Observable<JsonObject> deleteFcmToken(final String token) {
        return Observable.fromCallable(() -> apiConnection.post(FCM_TOKEN_DELETE, new RequestParams().put("fcm_token", token)));
    }

    @Override
    public Observable<JsonObject> checkThirdAccount(final String thirdParty, final String thirdOpenid, final String email) {
        // put returns the RequestParams, which is what lets the three fields be chained into one
        // expression.
        return Observable.fromCallable(() -> apiConnection.post(THIRD_PARTY_CHECK, new RequestParams()
                .put("third_party", thirdParty).put("third_openid", thirdOpenid).put("third_email", email)));
    }

    @Override
    public Observable<JsonObject> deleteAccount() {
        // An empty RequestParams is sent, so the request carries no fields the caller chooses.
        return Observable.fromCallable(() -> apiConnection.post(DELETE_ACCOUNT, new RequestParams()));
    }
}
