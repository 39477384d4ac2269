package app.scale.core.data.user;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.BaseObserver;
import com.torravel.foreign.user.model.UserModel;

import app.scale.core.common.api.base.BaseApi;
import app.scale.core.common.api.params.RequestParams;
import app.scale.core.common.device.store.DeviceBindStore;
import app.scale.core.common.device.store.DeviceStore;
import app.scale.core.common.source.user.UserSource;
import app.scale.core.common.utils.date.DateUtils;
import app.scale.core.common.utils.log.LogUtils;
import app.scale.core.common.utils.prefs.PrefsHelper;
import app.scale.core.common.utils.text.StringUtils;
import app.scale.core.common.utils.text.secure.PasswordHelper;
import app.scale.core.data.account.CurrentUser;
import app.scale.core.data.language.LanguageRepository;
import app.scale.network.result.ApiResult;

import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o;
import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.runcoboO0O0ooO;

/**
 * Each UserApi builds its own UserSource, DeviceStore and DeviceBindStore, so two instances do not
 * share these objects.
 */
public class UserApi extends BaseApi {
    UserSource userService = new UserSource();
    DeviceStore deviceHelper = new DeviceStore();
    DeviceBindStore deviceBindSaver = new DeviceBindStore();

    // Stores the device bindings that come back with a login response
    private runcoboO0O0ooO<JsonObject> deviceBindConsumer = jsonObject -> saveDeviceBinds(jsonObject);

    /**
     * Bindings are filed under the user id CurrentUser holds when the response is handled. An
     * empty array writes nothing, so bindings already stored stay as they are.
     */
    private void saveDeviceBinds(JsonObject jsonObject) throws Exception {
        JsonArray deviceBinds = jsonObject.get("device_binds_ary").getAsJsonArray();
        if (deviceBinds != null && deviceBinds.size() > 0) {
            deviceBindSaver.saveBinds(deviceBinds, CurrentUser.INSTANCE.getUserId());
        }
    }

    /**
     * Unlike loginWithThird, this neither stores device bindings nor uploads the language.
     */
    public OooO00o<JsonObject> loginThirdPartyOnly(String thirdParty, String facebookOpenid) {
        return wrap(userService.loginThirdPartyOnly(thirdParty, facebookOpenid));
    }

    public OooO00o<JsonObject> register(UserModel user, String password, int loginType, String area, String thirdParty, String facebookOpenid, boolean hasExtendTarget) {
        RequestParams param = new RequestParams();
        if (!TextUtils.isEmpty(user.avatar)) {
            param.putString("avatar", user.avatar);
        }
        param.putNumber("gender", user.gender);

        // Types 1 to 3 each send one third-party account field. Type 0 and any other value send
        // none.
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

        if (StringUtils.isNotEmpty(user.email)) {
            param.putString("email", user.email);
        }
        // Without a password, no password field is sent at all.
        if (StringUtils.isNotEmpty(password)) {
            PasswordHelper.putPassword(param, password, null);
        }
        if (StringUtils.isNotEmpty(thirdParty)) {
            param.putString("third_party", thirdParty);
        }
        if (StringUtils.isNotEmpty(facebookOpenid)) {
            param.putString("third_openid", facebookOpenid);
        }
        if (loginType == 0) {
            param.putNumber("sell_flag", user.sellFlag);
        }
        param.putString("account_name", user.accountName);
        param.putString("birthday", DateUtils.formatDate(user.birthday));
        LogUtils.debug("LoginCase", "birthday是:  " + DateUtils.formatDate(user.birthday));
        param.putNumber("waistline", user.waistline);
        param.putNumber("hip", user.hip);
        param.putNumber("height", user.height);
        param.putNumber("height_unit", user.heightUnit);
        param.putNumber("weight_unit", user.weightUnit);
        param.putString("area_code", area);
        param.putNumber("person_type", user.personType);
        param.putString("phone", user.phone);
        param.putString("region_code", user.regionCode);
        param.putNumber("person_body_shape", user.personBodyShape);
        param.putNumber("person_goal", user.personGoal);
        // The language upload is chained only here and in the two login calls. registerWithThird
        // and loginBySessionKey do not chain it.
        return wrap(userService.register(param, loginType != 0, hasExtendTarget)).oruncobo0O00(this::saveLanguageToServer);
    }

    /**
     * 登陆时第一次调用
     */
    public void saveLanguageToServer() {
        // If no language was saved, the fallback given here is uploaded as it is.
        String languageCode = PrefsHelper.INSTANCE.getString("sp_key_language", "", 0L);
        // The caller gets no result from the upload. A failure is only logged and never retried,
        // so login or registration does not wait on it and does not fail because of it.
        LanguageRepository.INSTANCE.uploadLanguage(languageCode).belneLio(new BaseObserver<ApiResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.error("he", "初次登陆设置语言,网络不好,语言未保存到服务器");
            }

            @Override
            public void onNext(ApiResult apiResult) {
                LogUtils.debug("he", "初次登陆设置语言,成功保存语言到服务器");
            }
        });
    }

    public OooO00o verifyAuthCode(String name, String authCode) {
        return wrap(userService.verifyAuthCode(name, authCode));
    }

    public OooO00o resetPassword(String email, String newPwd, String id) {
        return wrap(userService.resetPassword(email, newPwd, id));
    }


    public OooO00o<JsonObject> sendEmail(String email) {
        return wrap(userService.sendEmail(email));
    }

    public OooO00o logout() {
        return wrap(userService.logout());
    }


    public OooO00o<JsonObject> syncJson(String json) {
        return wrap(userService.syncJson(json));
    }

    public OooO00o<JsonObject> fetchUser(RequestParams params) {
        return wrap(userService.fetchUser(params));
    }

    public OooO00o<JsonObject> fetchSettings(RequestParams params) {
        return wrap(userService.fetchSettings(params));
    }

    public OooO00o<JsonObject> loginWithThird(String thirdParty, String facebookOpenid) {
        // Device bindings are handled before the language upload is chained.
        return wrap(userService.loginWithThird(thirdParty, facebookOpenid)).oruncobo0OO0(deviceBindConsumer).oruncobo0O00(this::saveLanguageToServer);
    }

    public OooO00o<JsonObject> login(String name, String password, String area) {
        return wrap(userService.login(name, password, area)).oruncobo0OO0(deviceBindConsumer).oruncobo0O00(this::saveLanguageToServer);
    }

    public OooO00o<JsonObject> loginBySessionKey(String sessionKey) {
        // Restoring a session stores device bindings but does not upload the language again.
        return wrap(userService.loginBySessionKey(sessionKey)).oruncobo0OO0(deviceBindConsumer);
    }

    public OooO00o<JsonObject> registerWithThird(String email, String password, String thirdAccount, int thirdType) {
        return wrap(userService.registerWithThird(email, password, thirdAccount, thirdType));
    }

    public OooO00o<JsonObject> getCountries() {
        return wrap(userService.getCountries());
    }

    public OooO00o checkEmail(String emailAddress) {
        return wrap(userService.checkEmail(emailAddress));
    }

    public OooO00o<JsonObject> checkThirdParty(String thirdParty) {
        return wrap(userService.checkThirdParty(thirdParty));
    }


    public OooO00o<Integer> checkThirdAccount(final String thirdAccount, final int thirdType) {
        // A response without open_flag counts as 0, so its bindings are stored. The flag is
        // returned unchanged, -1 included.
        return wrap(userService.checkThirdAccount(thirdAccount, thirdType)).o00O00(jsonObject -> {
            int openFlag = 0;
            if (jsonObject.has("open_flag")) {
                openFlag = jsonObject.get("open_flag").getAsInt();
            }
            // device bindings are stored unless the flag is -1
            if (openFlag != -1) {
                deviceBindConsumer.belneLio(jsonObject);
            }
            return openFlag;
        });
    }

    public OooO00o fetchByIndex(int index_extension) {
        return wrap(userService.fetchByIndex(index_extension));
    }


    public OooO00o<JsonObject> getDetail(RequestParams params) {
        return wrap(userService.getDetail(params));
    }
}
