/*
 * Declares the backend's endpoint addresses as string constants, plus the calls an implementation
 * makes with them. Most addresses join UrlConstants.SERVER_URL with a path ending in ".json". The
 * third-account and FCM-token addresses instead join UrlConstants.API_URL with a path that has no
 * suffix, so both bases must be set for every call to resolve. Every call except
 * fetchManageScaleUser yields the backend's raw JsonObject reply for the caller to parse;
 * fetchManageScaleUser yields a ManageScaleUserBean.
 */
package app.scale.core.base.domain.user;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.bean.ManageScaleUserBean;
import com.torravel.foreign.domain.user.bean.UserGoalBean;

import java.util.Date;

import app.client.domain.core.common.network.UrlConstants;
import app.library.base.domain.remote.http.RequestParams;
import io.reactivex.Observable;

/**
 * The backend's account, user, scale-user and third-party calls (UserApiImpl). Each Observable
 * makes its request when subscribed. Paths named in ApiHelper's no-login list are the backend's
 * own; the others follow its "resource/verb_noun.json" form.
 */
public interface UserApi {
    /**
     * The path, not the constant name, decides which backend action a request reaches. LOGIN holds
     * the third-party sign-in path, and REGISTER_WITH_VERSION holds the plain sign-in path.
     */
    String LOGIN = UrlConstants.SERVER_URL + "users/sign_in_for_third.json";
    String REGISTER_WITH_VERSION = UrlConstants.SERVER_URL + "users/sign_in.json";
    /**
     * PARAMS_LOGIN holds the plain sign-up path, and THIRD_LOGIN holds the third-party sign-up
     * path.
     */
    String PARAMS_LOGIN = UrlConstants.SERVER_URL + "users/sign_up.json";
    String THIRD_LOGIN = UrlConstants.SERVER_URL + "users/sign_up_for_third.json";
    String SESSION_VERSION = UrlConstants.SERVER_URL + "users/session_sign_in.json";
    /**
     * APP_INFO holds the sign-out path.
     */
    String APP_INFO = UrlConstants.SERVER_URL + "users/sign_out.json";
    /**
     * These three hold, in turn, the paths that send a code by e-mail, validate a code and reset a
     * password.
     */
    String USER_BY_EMAIL = UrlConstants.SERVER_URL + "users/send_code.json";
    String VERIFY_CODE = UrlConstants.SERVER_URL + "users/validate_code.json";
    String RESET_PASSWORD = UrlConstants.SERVER_URL + "users/reset_password.json";
    String LOGIN_CHECK = UrlConstants.SERVER_URL + "users/validate_account.json";
    String PASSWORD_CHANGE = UrlConstants.SERVER_URL + "users/update_password.json";
    /**
     * The three update paths each change one account setting: the weight goal, the index extension
     * or the notification flag.
     */
    String WEIGHT_GOAL = UrlConstants.SERVER_URL + "users/update_weight_goal.json";
    String INDEX_EXTENSION = UrlConstants.SERVER_URL + "users/update_index_extension.json";
    String NOTIFICATION_FLAG = UrlConstants.SERVER_URL + "users/update_notification_flag.json";
    /**
     * CURRENT_USER holds the path that lists all users of the account.
     */
    String CURRENT_USER = UrlConstants.SERVER_URL + "users/get_all_users.json";
    String USER_INFO = UrlConstants.SERVER_URL + "users/get_user_info.json";
    String SIGNED_PARAMS = UrlConstants.SERVER_URL + "users/get_account_info.json";
    String PARAMS_CHECKED = UrlConstants.SERVER_URL + "users/get_settings.json";
    /**
     * POST_PARAMS holds the auth-code sending path. RAW_PARAMS holds the member-saving path.
     */
    String POST_PARAMS = UrlConstants.SERVER_URL + "users/send_auth_code.json";
    String RAW_PARAMS = UrlConstants.SERVER_URL + "users/save_member.json";
    /**
     * USER_PARAMS_A creates a member; USER_PARAMS_ALT_A on the next line creates a baby;
     * USER_PARAMS_B updates a member.
     */
    String USER_PARAMS_A = UrlConstants.SERVER_URL + "users/create_member.json";
    String USER_PARAMS_ALT_A = UrlConstants.SERVER_URL + "users/create_baby.json";
    String USER_PARAMS_B = UrlConstants.SERVER_URL + "users/update_member.json";
    String USER_PROFILE = UrlConstants.SERVER_URL + "users/get_user_profile.json";
    String USER_DETAIL = UrlConstants.SERVER_URL + "users/get_user.json";
    /**
     * USER_BY_ID holds the user-deleting path, not a lookup.
     */
    String USER_BY_ID = UrlConstants.SERVER_URL + "users/delete_user.json";
    String USER_SINCE = UrlConstants.SERVER_URL + "users/list_users.json";
    String USERS_LIST = UrlConstants.SERVER_URL + "users/list_users_by_ids.json";
    /**
     * SCALE_USERS_BY_IDS removes users under "users/". USERS_BY_IDS deletes remote users under
     * "remote_users/".
     */
    String SCALE_USERS_BY_IDS = UrlConstants.SERVER_URL + "users/remove_users.json";
    String USERS_BY_IDS = UrlConstants.SERVER_URL + "remote_users/delete_remote_users.json";
    /**
     * USER_BY_EMAIL_ADDRESS holds the path that adds a remote user. SCALE_USER_STATUS updates the
     * status of a remote user's request.
     */
    String USER_BY_EMAIL_ADDRESS = UrlConstants.SERVER_URL + "remote_users/add_remote_user.json";
    String SCALE_USER_STATUS = UrlConstants.SERVER_URL + "remote_users/update_request_status.json";
    /**
     * MESSAGES lists messages, and STATUS_UPDATE changes a message's status.
     */
    String MESSAGES = UrlConstants.SERVER_URL + "messages/list_messages.json";
    String STATUS_UPDATE = UrlConstants.SERVER_URL + "messages/update_status.json";
    String NOTICES = UrlConstants.SERVER_URL + "notices/list_notices.json";
    /**
     * VERSION_INFO holds the app release check path.
     */
    String VERSION_INFO = UrlConstants.SERVER_URL + "apps/check_app_revision.json";
    /**
     * DEFAULT_CONFIG holds the country list path.
     */
    String DEFAULT_CONFIG = UrlConstants.SERVER_URL + "commons/list_countries.json";
    String SERVER_TIME = UrlConstants.SERVER_URL + "commons/get_server_time.json";
    /**
     * AGREEMENTS holds the path that records whether the user agrees.
     */
    String AGREEMENTS = UrlConstants.SERVER_URL + "users/agree_or_not.json";
    String REGISTER_BRAND = UrlConstants.SERVER_URL + "brand_deals/check_deal_status.json";
    /**
     * These four use API_URL and carry no ".json" suffix, unlike the SERVER_URL paths around them.
     */
    String THIRD_PARTY_LOGIN = UrlConstants.API_URL + "third_accounts/sign_in_for_third_account";
    String THIRD_PARTY_BIND = UrlConstants.API_URL + "third_accounts/bind_third_account";
    String THIRD_PARTY_INFO = UrlConstants.API_URL + "third_accounts/list_third_accounts";
    String THIRD_PARTY_UNBIND = UrlConstants.API_URL + "third_accounts/unbind_third_account";
    /**
     * FETCH_BY_TOKEN looks up a user by token. TOKEN_LOGIN signs in with one.
     */
    String FETCH_BY_TOKEN = UrlConstants.SERVER_URL + "users/get_user_by_token.json";
    String TOKEN_LOGIN = UrlConstants.SERVER_URL + "users/token_sign_in.json";
    /**
     * The "scales/" and "scale_users/" paths register, upload, list and bind scales and their
     * users, most of them keyed by a device's MAC.
     */
    String SCALE_REGISTRATION = UrlConstants.SERVER_URL + "scales/create_scale.json";
    String SCALES = UrlConstants.SERVER_URL + "scales/upload_scales.json";
    String SCALE_USERS = UrlConstants.SERVER_URL + "scale_users/upload_scale_users.json";
    String SCALE_USERS_JSON = UrlConstants.SERVER_URL + "scale_users/save_scale_users.json";
    String SCALE_USER_IDS = UrlConstants.SERVER_URL + "scale_users/update_scale_user_ids.json";
    String SCALE_USER_MAC = UrlConstants.SERVER_URL + "scale_users/list_scale_users.json";
    String SCALE_USER_BY_MAC = UrlConstants.SERVER_URL + "scale_users/get_scale_user.json";
    String MANAGE_SCALE_USER = UrlConstants.SERVER_URL + "scale_users/list_manage_scale_users.json";
    String USER_MAC_BIND = UrlConstants.SERVER_URL + "scale_users/bind_scale_user.json";
    /**
     * The push-token pair is on API_URL, like the third-account paths.
     */
    String FCM_TOKEN_REGISTER = UrlConstants.API_URL + "fcm_tokens/create_fcm_token";
    String FCM_TOKEN_DELETE = UrlConstants.API_URL + "fcm_tokens/delete_fcm_token";
    String DELETE_ACCOUNT = UrlConstants.SERVER_URL + "users/delete_account.json";
    String THIRD_PARTY_CHECK = UrlConstants.API_URL + "third_accounts/check_third_account";

    /**
     * Answers a remote user's request, identified by e-mail and the other user's id, with an int
     * status.
     */
    Observable<JsonObject> postScaleUserStatus(String email, long bUserId, int status);

    Observable<JsonObject> postScaleRegistration(String scaleName, String internalModel, String mac);

    Observable<JsonObject> postParams(RequestParams params);

    Observable<JsonObject> postThirdPartyLogin(String thirdParty, String thirdOpenid);

    /**
     * Takes both an e-mail/password pair and a third account with its type, so one call can serve
     * plain and third-party sign-in.
     */
    Observable<JsonObject> postLogin(String email, String password, String thirdAccount, int thirdType);

    Observable<JsonObject> fetchUserByEmail(String email);

    Observable<JsonObject> fetchCurrentUser();

    Observable<JsonObject> fetchUserSince(long lastId);

    Observable<JsonObject> postScalesJson(String scaleUsers);

    Observable<JsonObject> fetchServerTime();

    Observable<JsonObject> fetchByToken(String token);

    Observable<JsonObject> fetchScaleUsersByIds(String ids);

    /**
     * The ids are passed as a single string, not a list.
     */
    Observable<JsonObject> fetchUsers(String ids);

    Observable<JsonObject> fetchUserProfile(long id);

    Observable<JsonObject> postScaleUserIds(String scaleUserIds, String mac);

    Observable<JsonObject> checkLogin(String login);

    Observable<JsonObject> postParamsChecked(RequestParams params);

    /**
     * userType is passed beside the params, as it is for postUserParamsAlt.
     */
    Observable<JsonObject> postUserParams(RequestParams params, int userType);

    /**
     * The overload further down also takes a userId.
     */
    Observable<JsonObject> postScaleUserMac(String mac);

    Observable<JsonObject> fetchAppInfo();

    /**
     * The id passed here goes with the e-mail and the new password.
     */
    Observable<JsonObject> resetPassword(String email, String newPassword, String id);

    Observable<JsonObject> fetchScaleUser(String userId, String mac);

    /**
     * The only call whose reply is parsed into a bean rather than left as a JsonObject.
     */
    Observable<ManageScaleUserBean> fetchManageScaleUser(String mac);

    Observable<JsonObject> postUserParamsAlt(RequestParams params, int userType);

    Observable<JsonObject> fetchUserByEmailAddress(String email);

    Observable<JsonObject> registerBrand(String sessionKey, String brandName, String appId);

    Observable<JsonObject> fetchMessages(long lastId);

    Observable<JsonObject> fetchUserById(long id);

    Observable<JsonObject> fetchUserInfo();

    Observable<JsonObject> updateStatus(String id, int status);

    Observable<JsonObject> register(String email, String password, String areaCode);

    Observable<JsonObject> fetchVersionInfo();

    Observable<JsonObject> fetchSessionVersion(String sessionKey);

    Observable<JsonObject> postSignedParams(RequestParams params);

    /**
     * The two flags pass beside the params: whether this is a third-party login and whether an
     * extended target is included.
     */
    Observable<JsonObject> postLoginParams(RequestParams params, boolean thirdLogin, boolean hasExtendTarget);

    Observable<JsonObject> loginByToken(String token);

    Observable<JsonObject> postRawParams(RequestParams params);

    Observable<JsonObject> fetchDefaultConfig();

    Observable<JsonObject> postAgreements(String agreements);

    /**
     * Sets a goal date for the user with the given id.
     */
    Observable<JsonObject> postWeightGoalDate(long id, Date goalDate);

    Observable<JsonObject> changePassword(String oldPassword, String newPassword);

    Observable<JsonObject> updateGoal(UserGoalBean goal);

    Observable<JsonObject> fetchUsersByIds(String ids);

    Observable<JsonObject> bindThirdParty(String thirdParty, String thirdOpenid);

    /**
     * Takes the index extension as an int, the same form it has when read back from measurements.
     */
    Observable<JsonObject> updateIndexExtension(int indexExtension);

    Observable<JsonObject> fetchThirdPartyInfo(String thirdParty);

    /** The signed-in account lets go of its third account of that party. */
    Observable<JsonObject> unbindThirdParty(String thirdParty);

    /**
     * The variant that binds the MAC for a specific user; the one-argument form sends only the
     * MAC.
     */
    Observable<JsonObject> postScaleUserMac(String mac, String userId);

    /**
     * thirdType is an int, as in postLogin.
     */
    Observable<JsonObject> postThirdAccount(String account, int thirdType);

    /**
     * The flag is sent as an int, not a boolean.
     */
    Observable<JsonObject> updateNotificationFlag(int allowNotificationFlag);

    Observable<JsonObject> postScaleUsers(String scaleUsers);

    Observable<JsonObject> verifyCode(String email, String code);

    Observable<JsonObject> postScales(String scales);

    Observable<JsonObject> fetchUserDetail(String id);

    Observable<JsonObject> postRequestParams(RequestParams params);

    /**
     * Takes the last notice id a caller has plus a limit on how many notices to return.
     */
    Observable<JsonObject> fetchNotices(long lastNoticeId, int limit);

    /** Tells the backend the push token of this phone, so it can send the account's pushes here. */
    Observable<JsonObject> registerFcmToken(String token);

    /**
     * The counterpart of registerFcmToken; it takes the same token string.
     */
    Observable<JsonObject> deleteFcmToken(String token);

    /** Deletes the signed-in account and all its data on the backend. */
    Observable<JsonObject> deleteAccount();

    /** Whether a third account signs in, and whether its e-mail has an account. */
    Observable<JsonObject> checkThirdAccount(String thirdParty, String thirdOpenid, String email);
}
