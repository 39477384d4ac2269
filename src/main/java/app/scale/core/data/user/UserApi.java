/*
 * Wraps user-account requests to UserRepository as observables for sign-up, sign-in, third-party
 * linking, password reset and profile fetches. Each public method hands a repository call to the
 * inherited wrap and returns the result, and the sign-in methods chain side effects onto it. Login
 * responses pass through deviceBindConsumer, which files the returned device bindings under
 * UserManager's current user id. The sign-up and sign-in paths then run saveLanguageToServer once
 * their stream completes. These side effects run only while a caller is subscribed to the returned
 * observable.
 */
package app.scale.core.data.user;

import android.text.TextUtils;

import com.app.base.common.utils.date.DateUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import app.core.common.base.util.log.LogUtils;
import app.health.core.domain.data.repository.DeviceRepository;
import app.health.scale.core.measure.repository.DeviceInfoRepository;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.module.lib.common.core.usecase.BaseUseCase;
import app.scale.core.base.util.text.crypto.PasswordUtil;
import app.scale.core.data.language.LanguageRepository;
import app.scale.data.core.user.repository.UserRepository;
import app.core.main.push.FcmTokenManager;
import app.scale.network.result.ApiResult;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Each UserApi builds its own UserRepository, DeviceInfoRepository and DeviceRepository, so two instances do not
 * share these objects.
 */
public class UserApi extends BaseUseCase {
    UserRepository userService = new UserRepository();
    DeviceInfoRepository deviceHelper = new DeviceInfoRepository();
    DeviceRepository deviceBindSaver = new DeviceRepository();

    // Stores the device bindings that come back with a login response
    private Consumer<JsonObject> deviceBindConsumer = jsonObject -> saveDeviceBinds(jsonObject);

    /**
     * Bindings are filed under the user id UserManager holds when the response is handled. An
     * empty array writes nothing, so bindings already stored stay as they are.
     */
    private void saveDeviceBinds(JsonObject jsonObject) throws Exception {
        // The has check covers a response without device_binds_ary, which then skips the sync
        // instead of calling get on a missing key.
        JsonArray deviceBinds = jsonObject.has("device_binds_ary") ? jsonObject.get("device_binds_ary").getAsJsonArray() : null;
        if (deviceBinds != null && deviceBinds.size() > 0) {
            // This runs inside doOnNext, so an exception from syncDevices turns the login stream
            // into an error. The doOnComplete language upload that follows is then skipped.
            deviceBindSaver.syncDevices(deviceBinds, UserManager.INSTANCE.getUserId());
        }
    }

    public Observable<JsonObject> loginThirdPartyOnly(String thirdParty, String facebookOpenid) {
        return wrap(userService.bindFacebook(thirdParty, facebookOpenid));
    }

    /**
     * The fields sent depend on loginType. For 2, the request carries twitter_account, omits
     * sell_flag and passes true to login. For 0, no social account key is added, sell_flag is
     * included and the flag is false. A value outside 0 to 3 adds neither key and still passes
     * true. Avatar, email, password, third_party and third_openid are added only when they are
     * non-empty.
     */
    public Observable<JsonObject> register(UserModel user, String password, int loginType, String area, String thirdParty, String facebookOpenid, boolean hasExtendTarget) {
        RequestParams param = new RequestParams();
        if (!TextUtils.isEmpty(user.avatar)) {
            param.putString("avatar", user.avatar);
        }
        param.putNumber("gender", user.gender);

        switch (loginType) {
            case 1:
                param.putString("facebook_account", user.facebookAccount);
                break;
            case 2:
                param.putString("twitter_account", user.twitterAccount);
                break;
            case 3:
                param.putString("line_account", user.lineAccount);
                break;
        }

        if (!TextUtils.isEmpty(user.email)) {
            param.putString("email", user.email);
        }
        if (!TextUtils.isEmpty(password)) {
            PasswordUtil.putPassword(param, password, null);
        }
        if (!TextUtils.isEmpty(thirdParty)) {
            param.putString("third_party", thirdParty);
        }
        if (!TextUtils.isEmpty(facebookOpenid)) {
            param.putString("third_openid", facebookOpenid);
        }
        if (loginType == 0) {
            param.putNumber("sell_flag", user.sellFlag);
        }
        // The keys from here down are put on every call, whatever loginType is.
        param.putString("account_name", user.accountName);
        param.putString("birthday", DateUtils.formatDate(user.birthday));
        LogUtils.d("LoginCase", "birthday是:  " + DateUtils.formatDate(user.birthday));
        param.putNumber("waistline", user.waistline);
        param.putNumber("hip", user.hip);
        param.putNumber("height", user.height);
        param.putNumber("height_unit", user.heightUnit);
        param.putNumber("weight_unit", user.weightUnit);
        param.putString("area_code", area);
        param.putNumber("person_type", user.personType);
        param.putString("phone", user.phoneNumber);
        param.putString("region_code", user.regionCode);
        param.putNumber("person_body_shape", user.personBodyShape);
        param.putNumber("person_goal", user.personGoal);
        // The built params go to userService.login, with the second argument true whenever
        // loginType is not 0. The language upload runs only on normal completion, never after an
        // error.
        return wrap(userService.login(param, loginType != 0, hasExtendTarget)).doOnComplete(this::saveLanguageToServer);
    }

    /**
     * 登陆时第一次调用
     */
    public void saveLanguageToServer() {
        // the push token goes up at each sign-in and sign-up too, with the session just stored
        FcmTokenManager.INSTANCE.registerFcmToken();
        // The language code is read from shared preferences, with a default used when none is
        // stored.
        String languageCode = SpHelper.getString("sp_key_language", "", 0L);
        // This upload is subscribed here, outside the caller's stream, so its result is only
        // logged. A failure never reaches the sign-in that triggered it.
        LanguageRepository.INSTANCE.uploadLanguage(languageCode).subscribe(new BaseSubscriber<ApiResult>() {
            @Override
            public void onError(Throwable e) {
                // super.onError runs first so BaseSubscriber's own error handling still applies
                // before the log line.
                super.onError(e);
                LogUtils.error("he", "初次登陆设置语言,网络不好,语言未保存到服务器");
            }

            @Override
            public void onNext(ApiResult apiResult) {
                LogUtils.d("he", "初次登陆设置语言,成功保存语言到服务器");
            }
        });
    }

    public Observable verifyAuthCode(String name, String authCode) {
        return wrap(userService.verifyAuthCode(name, authCode));
    }

    public Observable resetPassword(String email, String newPwd, String id) {
        return wrap(userService.resetPassword(email, newPwd, id));
    }


    public Observable<JsonObject> sendEmail(String email) {
        return wrap(userService.checkRegistered(email));
    }

    public Observable<JsonObject> checkThirdAccount(String thirdParty, String openId, String email) {
        return wrap(userService.checkThirdAccount(thirdParty, openId, email));
    }

    public Observable<JsonObject> deleteAccount() {
        return wrap(userService.deleteAccount());
    }

    public Observable logout() {
        return wrap(userService.logout());
    }


    public Observable<JsonObject> syncJson(String json) {
        return wrap(userService.uploadScales(json));
    }

    public Observable<JsonObject> fetchUser(RequestParams params) {
        return wrap(userService.fetchUserInfo(params));
    }

    public Observable<JsonObject> fetchSettings(RequestParams params) {
        return wrap(userService.fetchBySession(params));
    }

    public Observable<JsonObject> loginWithThird(String thirdParty, String facebookOpenid) {
        // Bindings are saved for each emitted response before the caller receives it. The push
        // token and language upload follow only when the stream completes.
        return wrap(userService.loginThirdParty(thirdParty, facebookOpenid)).doOnNext(deviceBindConsumer).doOnComplete(this::saveLanguageToServer);
    }

    public Observable<JsonObject> login(String name, String password, String area) {
        // userService.register is the call that sends these credentials. Its response then goes
        // through the same binding and language steps as the third-party sign-in.
        return wrap(userService.register(name, password, area)).doOnNext(deviceBindConsumer).doOnComplete(this::saveLanguageToServer);
    }

    public Observable<JsonObject> loginBySessionKey(String sessionKey) {
        // Session-key sign-in stores device bindings but has no doOnComplete, so it neither
        // uploads the language nor registers the push token.
        return wrap(userService.fetchUserBySession(sessionKey)).doOnNext(deviceBindConsumer);
    }

    public Observable<JsonObject> registerWithThird(String email, String password, String thirdAccount, int thirdType) {
        // This path stores no device bindings and triggers no language upload.
        return wrap(userService.loginWithAccount(email, password, thirdAccount, thirdType));
    }

    public Observable<JsonObject> getCountries() {
        return wrap(userService.fetchCountries());
    }

    public Observable checkEmail(String emailAddress) {
        return wrap(userService.checkEmail(emailAddress));
    }

    public Observable<JsonObject> unbindThirdParty(String thirdParty) {
        return wrap(userService.unbindThirdParty(thirdParty));
    }

    public Observable<JsonObject> checkThirdParty(String thirdParty) {
        return wrap(userService.fetchThirdPartyInfo(thirdParty));
    }


    public Observable<Integer> checkThirdAccount(final String thirdAccount, final int thirdType) {
        // The emitted JsonObject is turned into its open_flag, or 0 when the key is absent. A
        // response without the flag stores bindings and emits 0. A flag of -1 skips storage and
        // emits -1.
        return wrap(userService.bindThirdAccount(thirdAccount, thirdType)).map(jsonObject -> {
            int openFlag = 0;
            if (jsonObject.has("open_flag")) {
                openFlag = jsonObject.get("open_flag").getAsInt();
            }
            // device bindings are stored unless the flag is -1
            if (openFlag != -1) {
                deviceBindConsumer.accept(jsonObject);
            }
            return openFlag;
        });
    }

    public Observable fetchByIndex(int index_extension) {
        return wrap(userService.fetchIndexExtension(index_extension));
    }


    public Observable<JsonObject> getDetail(RequestParams params) {
        // getDetail sends the given params through userService.sendCode.
        return wrap(userService.sendCode(params));
    }
}
