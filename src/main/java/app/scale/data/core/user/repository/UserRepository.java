/*
 * Keeps the phone's stored user rows (UserProfile through UserDao) in step with the user web API
 * and hands out the signed-in user held by UserManager. Network calls go through UserApi and
 * return Observables. Several of them attach resultCallback, which runs on each login-style
 * response: it replaces the main user row, writes the session key and other values to SpHelper,
 * restores the current User and syncs device binds. Stored rows are told apart by UserType (0 for
 * the user written at login, 1 for local_users entries, 2 for remote_users entries) and by
 * AccountType 0 or 1. Many reads pick the AccountType by whether an AccountType 0 main user exists
 * (hasLocalUser), and the mapping helpers parse JSON with UserInfoParser and write the row before
 * the subscriber sees it.
 */
package app.scale.data.core.user.repository;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.domain.user.dao.UserDao;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.text.TextUtils;

import com.torravel.foreign.user.model.User;

import app.core.common.base.util.log.LogUtils;
import app.core.data.common.base.db.DaoManager;
import app.health.scale.core.measure.repository.DeviceInfoRepository;
import app.core.shared.domain.user.terms.UserTermsManager;
import app.library.base.domain.remote.http.ApiClient;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.base.domain.user.UserApi;
import app.scale.core.base.domain.user.impl.UserApiImpl;
import app.scale.data.model.entity.UserProfile;
import app.scale.health.core.user.parser.UserInfoParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.client.domain.core.common.network.UrlConstants;

public class UserRepository {
    private UserDao userDao;
    private DeleteQuery<UserProfile> deleteQuery;
    private Query<UserProfile> typeQuery;
    private UserApi apiService;
    /**
     * Turns one user JSON object into a UserProfile; every save path below goes through it before
     * setting UserType.
     */
    private UserInfoParser userConverter;

    /**
     * Takes the DAO from the shared DaoManager session, so each instance reads and writes the same
     * database, and wraps the shared ApiClient for network calls.
     */
    public UserRepository() {
        userConverter = new UserInfoParser();
        apiService = new UserApiImpl(ApiClient.getInstance());
        userDao = DaoManager.INSTANCE.getDaoSession().getUserDao();
        // Prepared delete of every row whose UserType is not 0, of any AccountType;
        // deleteNonMainUsers builds a narrower one that only covers AccountType 0.
        deleteQuery = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.notEq(0))
                .buildDelete();

        // Prepared list of rows of UserType 0, 1 or 2, sorted ascending so the main user comes
        // first, then local and remote entries.
        typeQuery = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.in(0, 2, 1))
                .orderAsc(UserDao.Properties.UserType)
                .build();
    }

    /**
     * Runs on each response of uploadScales, where only a status_code equal to "20000" (case
     * ignored) marks the terms as uploaded. The response must carry status_code, because Gson's
     * get returns null for a missing key and getAsString then throws.
     */
    private Consumer<JsonObject> statusCallback = jsonObject -> {
        String status = jsonObject.get("status_code").getAsString();
        if (status.equalsIgnoreCase("20000")) {
            UserTermsManager.INSTANCE.markUploaded();
        }
    };


    /**
     * 登录
     */

    private Consumer<JsonObject> resultCallback = new Consumer<JsonObject>() {

        @Override
        public void accept(JsonObject res) {
            // An open_flag of -1 ends the callback at once: no row is written, no session key is
            // stored, and the response still reaches the subscriber.
            if (res.has("open_flag") && res.get("open_flag").getAsInt() == -1) {
                return;
            }
            // The parsed user is always stored as UserType 0, the main user.
            UserProfile u = userConverter.parse(res);
            u.setUserType(0);
            // Order matters: rows with a null AccountType are first set to 0, so the delete that
            // follows removes them too, and only then is the fresh user inserted. Example: stored
            // rows with AccountType 0, null and 1 leave just the AccountType 1 row plus the new
            // one.
            fixMissingAccountTypes();
            deleteAccountTypeZeroUsers();
            userDao.insert(u);

            // An agree_flag of 0 saves false for this server id and any other number saves true;
            // without the key, the saved agreement is not touched.
            if (res.has("agree_flag")) {
                boolean flag = res.get("agree_flag").getAsInt() != 0;
                UserTermsManager.INSTANCE.saveAgree(u.getServerId(), flag);
            }

            // The phone number becomes the stored username; an empty or null phone falls back to
            // the email.
            String tmpKey = u.getPhone();
            if (TextUtils.isEmpty(u.getPhone())) {
                tmpKey = u.getEmail();
            }

            SpHelper.put("username", tmpKey, 0L, 1);
            // The response must carry terminal_user_session_key: get returns null for a missing
            // key, and getAsString would then throw after the row has already been inserted.
            String termKey = res.get(
                    "terminal_user_session_key"
            ).getAsString();
            if (res.has("method")) {
                SpHelper.put(
                        "measure_method", res.get("method").getAsInt(), 0L, 0);
            }
            // Stays empty when area_code is absent, and in that case no area code is written, so
            // the earlier stored value remains.
            String methodKey = "";
            if (res.has("area_code")) {
                methodKey = res.get("area_code").getAsString();
                SpHelper
                        .put("sp_key_area_code", methodKey, 0L, 0);
            }
            // Written just before restore, once all the other values above are in place.
            SpHelper.put("session_key", termKey, 0L, 0);
            User.Companion.getCurrent().restore();
            // the scale models of the account's binds, and of all scales for a new account
            new DeviceInfoRepository().syncDeviceBinds(res).subscribe(r -> { }, e -> LogUtils.e("UserRepository", "device models: " + e.getMessage()));
        }

    };

    public void insertUser(UserProfile user) {
        userDao.insert(user);

    }

    /**
     * Lists users of CategoryType 1 for one AccountType. AccountType 1 is used only when
     * gdprEnable is true and no UserType 0, AccountType 0 row exists; AccountType 0 is used in the
     * other two cases. The list is built for the calling thread.
     */
    public List<UserProfile> getUsersForGdpr(boolean gdprEnable) {
        List<UserProfile> users = null;
        if (gdprEnable) {
            if (hasLocalUser()) {
                users = userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1),
                        UserDao.Properties.AccountType.eq(0))
                        .build().forCurrentThread().list();
            } else {
                users = userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1),
                        UserDao.Properties.AccountType.eq(1))
                        .build().forCurrentThread().list();
            }
        } else {
            users = userDao.queryBuilder().where(UserDao.Properties.CategoryType.eq(1),
                    UserDao.Properties.AccountType.eq(0))
                    .build().forCurrentThread().list();
        }

        return users;
    }

    /**
     * Uses the same AccountType choice as getUsersForGdpr, but covers UserType 0, 1 and 2 of any
     * category, sorted by UserType so the main user comes first. Example: gdprEnable false always
     * reads AccountType 0 rows.
     */
    public List<UserProfile> getSyncUsersForGdpr(boolean gdprEnable) {
        List<UserProfile> users = null;
        if (gdprEnable) {
            if (hasLocalUser()) {
                users = userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(0))
                        .orderAsc(UserDao.Properties.UserType).build().forCurrentThread().list();
            } else {
                users = userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(1))
                        .orderAsc(UserDao.Properties.UserType).build().forCurrentThread().list();
            }
        } else {
            users = userDao.queryBuilder().where(UserDao.Properties.UserType.in(0, 2, 1), UserDao.Properties.AccountType.eq(0))
                    .orderAsc(UserDao.Properties.UserType).build().forCurrentThread().list();
        }

        return users;
    }

    /**
     * Returns the UserType 0, AccountType 0 row or null; the limit of 1 keeps unique from failing
     * when more than one row matches.
     */
    public UserProfile getDefaultUserAlt() {
        Query<UserProfile> query = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0))
                .limit(1)
                .build();
        return query.unique();
    }

    /**
     * Returns users that are neither UserType 2 nor CategoryType 1. They come from AccountType 0
     * when a main user of that type exists, and from AccountType 1 otherwise.
     */
    public List<UserProfile> getSyncableUsers() {
        Query<UserProfile> query;
        if (hasLocalUser()) {
            query = userDao.queryBuilder()
                    .where(UserDao.Properties.UserType.notIn(2),
                            UserDao.Properties.CategoryType.notEq(1),
                            UserDao.Properties.AccountType.eq(0))
                    .build();
        } else {
            query = userDao.queryBuilder()
                    .where(UserDao.Properties.UserType.notIn(2),
                            UserDao.Properties.CategoryType.notEq(1),
                            UserDao.Properties.AccountType.eq(1))
                    .build();
        }
        List<UserProfile> list = query.forCurrentThread().list();

        return list;
    }

    public static UserRepository createUserRepository() {
        return new UserRepository();
    }

    /** The signed-in user. */
    public com.torravel.foreign.user.model.UserModel getCurrentUser() {
        return com.torravel.foreign.user.model.UserManager.INSTANCE.getCurrentUser();
    }

    public com.torravel.foreign.user.model.UserModel getUser() {
        return getCurrentUser();
    }

    /** The account's main user on this phone, or null. */
    public com.torravel.foreign.user.model.UserModel getMainUser() {
        return com.torravel.foreign.user.model.UserManager.INSTANCE.getMasterUser();
    }

    /** The tourist's user kept on this phone, or null. */
    public com.torravel.foreign.user.model.UserModel getTourist() {
        return getMainUser();
    }

    public com.torravel.foreign.user.model.UserModel getTouristUser() {
        return getTourist();
    }

    /** The account's main user on this phone. */
    public com.torravel.foreign.user.model.UserModel getCommonMainUser() {
        return getMainUser();
    }

    /** Whether the signed-in account has agreed to the terms (UserTermsManager). */
    public boolean hasAgreedTerms() {
        return app.core.shared.domain.user.terms.UserTermsManager.INSTANCE.isAgree();
    }

    /**
     * Signed in means only that UserManager holds a current user; stored rows are not checked.
     */
    public boolean isLoggedIn() {
        return getCurrentUser() != null;
    }

    public void clearCurrentUser() {
        com.torravel.foreign.user.model.UserManager.INSTANCE.release();
    }

    public void setCurrentUser(com.torravel.foreign.user.model.UserModel user) {
        com.torravel.foreign.user.model.UserManager.INSTANCE.setCurrentUser(user);
    }

    /** Whether a scale or another device is bound on this phone. */
    public boolean isDeviceBound() {
        return health.app.core.device.manager.DeviceManager.INSTANCE.hasBoundDevice();
    }

    /** The stored user of that server id, or null. */
    public UserProfile getUser(long userId) {
        return getUserByServerId(userId);
    }

    /**
     * True when at least one UserType 0, AccountType 0 row exists; several reads below use it to
     * choose between AccountType 0 and 1 rows.
     */
    public boolean hasLocalUser() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0)).limit(1).unique() != null;
    }

    /**
     * Whether the signed-in user is the account's main user rather than a family member.
     */
    public boolean isMainUser() {
        // getLocalUser may fall back to the AccountType 1 main user. A missing row or a null
        // server id gives false before the ids are compared.
        UserProfile main = getLocalUser();
        return main != null && main.getServerId() != null
                && main.getServerId() == com.torravel.foreign.user.model.UserManager.INSTANCE.getUserId();
    }

    /**
     * Loads by the DAO's primary key, not by ServerId; getUserByServerId is the lookup on the
     * server id column.
     */
    public UserProfile findUserById(long userId) {
        return userDao.load(userId);
    }

    /**
     * Returns the first row whose ServerId matches, or null.
     */
    public UserProfile getUserByServerId(long userId) {
        Query<UserProfile> query = userDao.queryBuilder()
                .where(UserDao.Properties.ServerId.eq(userId))
                .limit(1)
                .build();
        return query.unique();
    }

    /**
     * Returns rows with any of the given server ids, leaving out UserType 2 entries.
     */
    public List<UserProfile> getUsersByServerIds(List<Long> serverIds) {
        return userDao.queryBuilder()
                .where(UserDao.Properties.ServerId.in(serverIds), UserDao.Properties.UserType.notIn(2)).list();
    }

    /**
     * Sets AccountType 0 on each row where it is null, one update per row; resultCallback runs
     * this just before deleting AccountType 0 rows.
     */
    public void fixMissingAccountTypes() {
        List<UserProfile> all = userDao.loadAll();
        for (UserProfile u : all) {
            if (u.getAccountType() == null) {
                u.setAccountType(0);
                userDao.update(u);
            }
        }
    }

    /**
     * Removes every AccountType 0 row, the main user included, without detaching entities already
     * loaded in the session.
     */
    public void deleteAccountTypeZeroUsers() {
        userDao.queryBuilder().where(UserDao.Properties.AccountType.eq(0)).
                buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        return;
    }

    /**
     * Returns the UserType 0 row of AccountType 1, or null.
     */
    public UserProfile getDefaultUser() {

        Query<UserProfile> query = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1))
                .limit(1)
                .build();
        return query.unique();
    }

    /**
     * Prefers the AccountType 0 main user and falls back to the AccountType 1 one; returns null
     * when neither exists.
     */
    public UserProfile getLocalUser() {
        DaoManager.INSTANCE.getDaoSession();
        Query<UserProfile> query = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0))
                .limit(1)
                .build();
        UserProfile user = query.unique();
        if (user != null) {
            return user;
        }

        query = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1))
                .limit(1)
                .build();
        return query.unique();
    }

    /**
     * Loads by the DAO's primary key, the same lookup as findUserById.
     */
    public UserProfile getUserById(long serverId) {
        return userDao.load(serverId);
    }

    /**
     * Returns the weight of the row with that email and the latest MeasureTime, or 0 when no row
     * matches.
     */
    public float getWeightByEmail(String email) {

        Query<UserProfile> query = userDao.queryBuilder()
                .where(UserDao.Properties.Email.eq(email))
                .orderDesc(UserDao.Properties.MeasureTime).limit(1).build();
        UserProfile u = query.unique();
        if (u != null) {
            return u.getWeight();
        }
        return 0;
    }

    /**
     * Empties the whole user table, for all types and accounts.
     */
    public void deleteAllUsers() {
        userDao.deleteAll();
    }

    /**
     * Deletes by primary key.
     */
    public void removeUser(long userId) {
        userDao.deleteByKey(userId);
    }

    public void updateUser(UserProfile user) {
        userDao.update(user);
    }

    /** The stored user of that server id, or null. */
    public UserProfile findUser(long serverId) {
        return getUserByServerId(serverId);
    }

    /** Writes the stored user's changed fields back. */
    public void saveUser(UserProfile user) {
        updateUser(user);
    }

    /**
     * Does the same fetch and save as syncUsers, but on whatever thread the caller subscribes on.
     */
    public Observable<JsonObject> fetchNotices() {
        return apiService.fetchCurrentUser()
                .map(this::saveUsers);
    }

    public Observable checkEmail(String emailAddress) {
        return apiService.checkLogin(emailAddress);
    }

    public Observable<JsonObject> fetchByName(String name) {
        return apiService.fetchUserByEmailAddress(name);
    }

    public Observable<JsonObject> fetchBrandInfo(String sessionKey, String brandName, String appId) {
        return apiService.registerBrand(sessionKey, brandName, appId);
    }

    public Observable<JsonObject> fetchUserInfo(RequestParams params) {
        return apiService.postSignedParams(params);
    }

    public Observable<JsonObject> fetchUserProfile() {
        return apiService.fetchUserInfo();
    }

    /**
     * When the server answers, the local row whose key is userId is deleted before the response
     * reaches the subscriber; a failed call deletes nothing.
     */
    public Observable<JsonObject> fetchUserDetail(final long userId) {
        return apiService.fetchUserById(userId)
                .doOnNext(res -> deleteUser(userId, res));
    }

    public Observable<JsonObject> resetPassword(String email, String newPwd, String id) {
        return apiService.resetPassword(email, newPwd, id);
    }

    public Observable<JsonObject> checkThirdAccount(String thirdParty, String openId, String email) {
        return apiService.checkThirdAccount(thirdParty, openId, email);
    }

    public Observable<JsonObject> deleteAccount() {
        return apiService.deleteAccount();
    }

    public Observable<JsonObject> changePassword(String oldPwd, String newPwd) {
        return apiService.changePassword(oldPwd, newPwd);
    }

    public Observable<JsonObject> sendCode(RequestParams params) {
        return apiService.postParams(params);
    }

    public Observable<JsonObject> verifyAuthCode(String name, String authCode) {
        return apiService.verifyCode(name, authCode);
    }

    /**
     * resultCallback runs on the response before the subscriber does. Unless open_flag is -1, the
     * new account is therefore already the stored main user, with its session key saved.
     */
    public Observable<JsonObject> register(String name, String password, String area) {
        return apiService.register(name, password, area)
                .doOnNext(resultCallback);
    }

    /**
     * Login responses get the same handling through resultCallback as register.
     */
    public Observable<JsonObject> login(RequestParams params, boolean isThirdLogin, boolean hasExtendTarget) {
        return apiService.postLoginParams(params, isThirdLogin, hasExtendTarget)
                .doOnNext(resultCallback);
    }

    public Observable<JsonObject> checkRegistered(String email) {
        return apiService.fetchUserByEmail(email);
    }

    /**
     * Checks the session and also passes the answer through resultCallback, which refreshes the
     * stored main user.
     */
    public Observable<JsonObject> fetchUserBySession(String sessionKey) {
        return apiService.fetchSessionVersion(sessionKey)
                .doOnNext(resultCallback);
    }

    public Observable<JsonObject> fetchBySession(RequestParams params) {
        return apiService.postParamsChecked(params);
    }

    public Observable<JsonObject> fetchVersion() {
        return apiService.fetchVersionInfo();
    }

    public Observable<JsonObject> fetchUsersSince(long lastId) {
        return apiService.fetchUserSince(lastId);
    }

    public Observable<JsonObject> fetchUsersAfter(long lastId) {
        return apiService.fetchMessages(lastId);
    }

    public Observable<JsonObject> fetchUsersPage(long lastId, int limit) {
        return apiService.fetchNotices(lastId, limit);
    }

    public Observable<JsonObject> fetchIndexExtension(int index_extension) {
        return apiService.updateIndexExtension(index_extension);
    }

    public Observable<JsonObject> fetchCountries() {
        return apiService.fetchDefaultConfig();
    }

    public Observable<JsonObject> fetchByIds(String ids) {
        return apiService.fetchUsersByIds(ids);
    }

    public Observable<JsonObject> fetchThirdPartyInfo(String thirdParty) {
        return apiService.fetchThirdPartyInfo(thirdParty);
    }

    public Observable<JsonObject> checkUserExists(String id) {
        return apiService.fetchUserDetail(id);
    }

    /**
     * A bind answer is handled like a login: resultCallback replaces the main user row.
     */
    public Observable<JsonObject> bindThirdAccount(String thirdAccount, int thirdType) {
        return apiService.postThirdAccount(thirdAccount, thirdType).doOnNext(resultCallback);
    }

    public Observable<JsonObject> loginThirdParty(String thirdParty, String facebookOpenid) {
        return apiService.postThirdPartyLogin(thirdParty, facebookOpenid).doOnNext(resultCallback);
    }

    public Observable<JsonObject> unbindThirdParty(String thirdParty) {
        return apiService.unbindThirdParty(thirdParty);
    }

    public Observable<JsonObject> bindFacebook(String thirdParty, String facebookOpenid) {
        return apiService.bindThirdParty(thirdParty, facebookOpenid);
    }

    public Observable<JsonObject> logout() {
        // Once the backend has ended the session, the one resultCallback stored is dropped too,
        // so later requests go out signed out.
        return apiService.fetchAppInfo().doOnNext(res -> {
            // Runs only on a server answer, so a failed call leaves both the stored session key
            // and the current User as they were.
            SpHelper.put("session_key", null, 0L, 0);
            User.Companion.getCurrent().restore();
        });
    }

    /**
     * Handles email or third-party login through the same resultCallback.
     */
    public Observable<JsonObject> loginWithAccount(String email, String password, String thirdAccount, int thirdLoginType) {
        return apiService.postLogin(email, password, thirdAccount, thirdLoginType).doOnNext(resultCallback);
    }

    public Observable<JsonObject> oauthLogin(RequestParams params) {
        return apiService.postRequestParams(params);
    }

    public Observable<JsonObject> sendNotification(int allowNotificationFlag) {
        return apiService.updateNotificationFlag(allowNotificationFlag);
    }

    public Observable deleteRemote(String ids) {
        return apiService.fetchUsers(ids);
    }

    public Observable removeUsers(String ids) {
        return apiService.fetchScaleUsersByIds(ids);
    }

    /**
     * Every row with that server id gets the flag, with one update per row; if none match, nothing
     * changes.
     */
    public void updateAllowNotificationByServerId(Long userId, int allowNotificationFlag) {
        List<UserProfile> list = userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(userId)).list();
        for (UserProfile u : list) {
            u.setAllowNotificationFlag(allowNotificationFlag);
            userDao.update(u);
        }
    }

    public Observable<JsonObject> sendMessage(String message, long serverId, int select) {
        return apiService.postScaleUserStatus(message, serverId, select);
    }

    /**
     * Lets map use the save, which throws checked exceptions. Any throwable from
     * saveLocalAndRemoteUsers is rethrown unchanged, so the Observable ends in onError with the
     * original exception.
     */
    public JsonObject saveUsers(JsonObject res) {
        try {
            saveLocalAndRemoteUsers(res);
            return res;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check is made and the original throwable is thrown. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * The response must have local_users and remote_users keys, since get returns null for a
     * missing key and getAsJsonArray then throws. A password_present_flag also needs a stored main
     * user, because getLocalUser may return null.
     */
    private JsonObject saveLocalAndRemoteUsers(JsonObject statusObj) throws Exception {
        List<UserProfile> users = new ArrayList<>();
        // The flag is written onto the existing main user, whichever AccountType it has.
        if (statusObj.has("password_present_flag")) {
            UserProfile localUser = getLocalUser();
            localUser.setPasswordPresentFlag(statusObj.get("password_present_flag").getAsInt());
            userDao.insertOrReplaceInTx(localUser);
        }
        // Each entry of local_users is kept as UserType 1.
        JsonArray local = statusObj.get("local_users").getAsJsonArray();
        if (local != null && local.size() > 0) {
            for (JsonElement e : local) {
                UserProfile user = userConverter.parse(e.getAsJsonObject());
                user.setUserType(1);
                users.add(user);
            }
        }

        // Each entry of remote_users is kept as UserType 2.
        JsonArray remote = statusObj.get("remote_users").getAsJsonArray();
        if (remote != null && remote.size() > 0) {
            for (JsonElement e : remote) {
                UserProfile user = userConverter.parse(e.getAsJsonObject());
                user.setUserType(2);
                users.add(user);
            }
        }

        // Deleting before inserting drops AccountType 0 entries the server no longer lists, while
        // the main user and AccountType 1 rows stay. Example: 3 stored family rows and a reply
        // listing 2 leave 2, and a reply with both arrays empty leaves none.
        deleteNonMainUsers();

        // Writes all parsed users in one transaction, replacing rows that have the same key.
        if (!users.isEmpty()) {
            userDao.insertOrReplaceInTx(users);
        }

        return statusObj;
    }

    private void deleteNonMainUsers() {
        userDao.queryBuilder().where(UserDao.Properties.UserType.notEq(0),
                UserDao.Properties.AccountType.eq(0))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }

    private UserProfile toUser(JsonObject res) throws Exception {
        return userConverter.parse(res);
    }

    /**
     * A userType of -1 marks a new user, which is stored as UserType 1 and inserted. Any other
     * value is set on the parsed row, which then updates the existing row.
     */
    private UserProfile saveUser(final int userType, JsonObject res) throws Exception {
        UserProfile user = userConverter.parse(res);
        user.setUserType(userType);
        if (userType == -1) {
            user.setUserType(1);
            userDao.insert(user);
        } else {
            userDao.update(user);
        }

        return user;
    }

    /**
     * Stores the parsed user as UserType 2, inserting it or replacing the row with the same key.
     */
    private UserProfile saveOtherUser(final JsonObject res) throws Exception {
        UserProfile user = userConverter.parse(res);

        user.setUserType(2);

        userDao.insertOrReplace(user);

        return user;
    }

    /**
     * Loads the row by goal.id, so that row must exist. The response body is not read; the goal
     * values come from the bean as sent.
     */
    private UserProfile updateGoalFromRemote(final UserGoalBean goal, JsonObject res) throws Exception {
        UserProfile user = userDao.load(goal.id);
        user.setGoalWeight(goal.weightGoal);
        user.setInitialWeight(goal.initialWeight);
        user.setReachGoalWeightFlag(goal.reachGoalWeightFlag);
        user.setReachGoalBodyfatFlag(goal.reachGoalBodyfatFlag);
        // The body-fat goal is kept as text, as UserInfoParser stores it: 20 becomes "20.0".
        user.setBodyfatGoal(String.valueOf(goal.bodyfatGoal));
        user.setInitialBodyfat(goal.initialBodyfat);
        userDao.update(user);

        return user;
    }

    /**
     * Makes the same field writes as updateGoalFromRemote without a server call, then emits the
     * updated row once and completes.
     */
    private void updateGoalLocal(final UserGoalBean goal, ObservableEmitter emitter) throws Exception {
        UserProfile user = userDao.load(goal.id);
        user.setGoalWeight(goal.weightGoal);
        user.setInitialWeight(goal.initialWeight);
        user.setReachGoalWeightFlag(goal.reachGoalWeightFlag);
        user.setReachGoalBodyfatFlag(goal.reachGoalBodyfatFlag);
        user.setBodyfatGoal(String.valueOf(goal.bodyfatGoal));
        user.setInitialBodyfat(goal.initialBodyfat);
        userDao.update(user);

        emitter.onNext(user);
        emitter.onComplete();
    }

    /**
     * Only the key is used; the response body is ignored.
     */
    private void deleteUser(long userId, JsonObject res) throws Exception {

        userDao.deleteByKey(userId);
    }

    /**
     * statusCallback reads status_code on each response before the subscriber gets it.
     */
    public Observable<JsonObject> uploadScales(String json) {
        return apiService.postAgreements(json)
                .doOnNext(statusCallback);
    }

    /**
     * Works like saveUser, except that a new user (-1) becomes UserType 1 when its phone is empty
     * or null and UserType 2 when it has one. Example: -1 with a phone set inserts a UserType 2
     * row.
     */
    private UserProfile saveUserWithType(final int userType, JsonObject res) throws Exception {
        UserProfile user = userConverter.parse(res);

        user.setUserType(userType);

        if (userType == -1) {
            if (TextUtils.isEmpty(user.getPhone())) {
                user.setUserType(1);
            } else {
                user.setUserType(2);
            }
            userDao.insert(user);
        } else {
            userDao.update(user);
        }

        return user;
    }

    /**
     * Same storage as saveOtherUser: UserType 2, inserted or replaced by key.
     */
    private UserProfile saveRemoteUser(final JsonObject res) throws Exception {
        UserProfile user = userConverter.parse(res);

        user.setUserType(2);

        userDao.insertOrReplace(user);

        return user;
    }

    /**
     * Loads the row by key and changes only its birthday; the response body is not read.
     */
    private UserProfile applyBirthday(final long userId, final Date birthday, JsonObject res) throws Exception {
        UserProfile user = userDao.load(userId);

        user.setBirthday(birthday);

        userDao.update(user);

        return user;
    }

    /**
     * Each response is parsed and kept as a UserType 2 row, and that stored UserProfile is what
     * the subscriber receives.
     */
    public Observable<UserProfile> syncUser(RequestParams params) {
        return apiService
                .postRawParams(params)
                .map((userJson) -> saveRemoteUser(userJson));
    }

    /**
     * With an AccountType 0 main user, the goal goes to the server first and is saved after the
     * reply. Without one, it is written locally only, at subscription time.
     */
    public Observable<UserProfile> updateGoal(final UserGoalBean bean) {
        if (hasLocalUser()) {
            return apiService
                    .updateGoal(bean).map((res) -> updateGoalFromRemote(bean, res));
        } else {
            return Observable.create((emitter) -> updateGoalLocal(bean, emitter));
        }
    }

    public Observable<UserProfile> updateBirthday(final long userId, final Date date) {
        return apiService
                .postWeightGoalDate(userId, date).map((res) -> applyBirthday(userId, date, res));
    }

    /**
     * Passes userType with the request and, on reply, stores through saveUserWithType, so -1
     * inserts a new row and any other value updates.
     */
    public Observable<UserProfile> loginAndSave(RequestParams params, final int userType) {
        return apiService
                .postUserParams(params, userType).map((json) -> saveUserWithType(userType, json));
    }

    /**
     * Same flow with saveUser, so a new user (-1) is always stored as UserType 1.
     */
    public Observable<UserProfile> fetchAndSaveUser(RequestParams params, final int userType) {
        return apiService
                .postUserParamsAlt(params, userType).map((json) -> saveUser(userType, json));
    }

    /**
     * Parses the reply into a UserProfile without writing it to the database.
     */
    public Observable<UserProfile> fetchUserOnline(long userId) {
        return apiService
                .fetchUserProfile(userId).map((json) -> toUser(json));
    }

    /**
     * Status 2 returns the raw server reply and stores nothing. Any other status keeps the reply
     * as a UserType 2 row and emits that row instead.
     */
    public Observable fetchByIdAndStatus(String id, int status) {
        if (status == 2) {
            return apiService
                    .updateStatus(id, status);
        }
        return apiService
                .updateStatus(id, status).map((json) -> saveOtherUser(json));
    }


    /** The account's users kept on this phone (getUsersForGdpr), read off the main thread. */
    public Observable<List<UserProfile>> getUsers(boolean gdprEnable) {
        // The query runs on the io scheduler and the list is delivered on the Android main thread.
        return Observable.fromCallable(() -> getUsersForGdpr(gdprEnable))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Fetches the account's users (local_users and remote_users) and keeps them (saveUsers). */
    public Observable<JsonObject> syncUsers() {
        return apiService.fetchCurrentUser().map(res -> saveUsers(res))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Whether a notice or a message is new on the server: new_notice_flag and new_message_flag, 1 or 0. */
    public Observable<JsonObject> getMessageFlags() {
        // Posts an empty parameter set; the call runs on io and the reply is delivered on the main
        // thread.
        return Observable.fromCallable(() -> ApiClient.getInstance().post(MESSAGE_FLAGS_URL, new RequestParams()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Static, so it is set when the class loads, before any call to getMessageFlags.
     */
    private static final String MESSAGE_FLAGS_URL = UrlConstants.API_URL + "messages/check_new_flags.json";
}
