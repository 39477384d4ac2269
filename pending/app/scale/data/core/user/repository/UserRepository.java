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

import app.scale.data.core.base.db.DbManager;
import app.scale.data.core.base.net.ApiClient;
import app.scale.data.core.base.net.RequestHeaders;
import app.scale.data.core.base.net.RequestParams;
import app.scale.data.core.common.storage.SpHelper;
import app.scale.data.core.common.util.TextUtil;
import app.scale.data.core.user.User;
import app.scale.data.core.user.api.UserApi;
import app.scale.data.core.user.api.impl.UserApiImpl;
import app.scale.data.core.user.converter.UserConverter;

import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o;
import fenbeTra.runcobo0Oruncoboruncoboo.OooO0O0;
import fenbeTra.runcobo0Oruncoboruncoboo.OoooOoo.runcoboO0O0ooO;

/**
 * Keeps the local user table and the user API in step. UserType 0 is given to the account returned
 * by login or register, 1 to entries from "local_users", and 2 to entries from "remote_users" or
 * other fetched users. AccountType 0 and 1 split rows into two groups, and most queries here pick
 * one of them.
 */
public class UserRepository {
    private UserDao userDao;
    private DeleteQuery<User> deleteQuery;
    private Query<User> typeQuery;
    private UserApi apiService;
    private UserConverter userConverter;

    public UserRepository() {
        userConverter = new UserConverter();
        apiService = new UserApiImpl(ApiClient.getInstance());
        userDao = DbManager.INSTANCE.getUserDao();
        deleteQuery = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.notEq(0))
                .buildDelete();

        typeQuery = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.in(0, 2, 1))
                .orderAsc(UserDao.Properties.UserType)
                .build();
    }

    private runcoboO0O0ooO<JsonObject> statusCallback = jsonObject -> {
        String status = jsonObject.get("status_code").getAsString();
        // Compared as a string, so a numeric status_code still matches "20000".
        if (status.equalsIgnoreCase("20000")) {
            UserStatusManager.INSTANCE.onRequestSucceeded();
        }
    };


    /**
     * 登录
     */

    private runcoboO0O0ooO<JsonObject> resultCallback = new runcoboO0O0ooO<JsonObject>() {

        @Override
        public void belneLio(JsonObject res) {
            // An open_flag of -1 ends handling here. Nothing is stored, and neither the session
            // nor the request headers change.
            if (res.has("open_flag") && res.get("open_flag").getAsInt() == -1) {
                return;
            }
            User u = userConverter.fromJson(res);
            u.setUserType(0);
            // Order matters. Null account types first become 0, so the next delete also removes
            // those rows. The new user is inserted only after the delete, so it survives it.
            fixMissingAccountTypes();
            // Removes every AccountType 0 row of any UserType, not only earlier main users, so the
            // fresh login replaces the whole group.
            deleteAccountTypeZeroUsers();
            userDao.insert(u);

            if (res.has("agree_flag")) {
                boolean flag = res.get("agree_flag").getAsInt() != 0;
                UserStatusManager.INSTANCE.setAgreeFlag(u.getServerId(), flag);
            }

            String tmpKey = u.getPhone();
            // With no phone, the email becomes the saved "username".
            if (TextUtil.isEmpty(u.getPhone())) {
                tmpKey = u.getEmail();
            }

            SpHelper.INSTANCE.putValue("username", tmpKey, 0L, 1);
            // Read without a has() check, so every response passed here must carry
            // terminal_user_session_key.
            String termKey = res.get(
                    "terminal_user_session_key"
            ).getAsString();
            if (res.has("method")) {
                SpHelper.INSTANCE.putValue(
                        "measure_method", res.get("method").getAsInt(), 0L, 0);
            }
            String methodKey = "";
            // The area code is stored only when present. The session and headers are still updated
            // after this either way.
            if (res.has("area_code")) {
                methodKey = res.get("area_code").getAsString();
                SpHelper.INSTANCE
                        .putValue("sp_key_area_code", methodKey, 0L, 0);
            }
            SpHelper.INSTANCE.putValue("session_key", termKey, 0L, 0);
            // Runs after the session key is saved, so stored and in-memory sessions match.
            RequestHeaders.updateSession(termKey, methodKey);
        }

    };

    public void insertUser(User user) {
        userDao.insert(user);

    }

    public List<User> getUsersForGdpr(boolean gdprEnable) {
        List<User> users = null;
        // AccountType 0 is used when GDPR is off or a main AccountType 0 user exists, otherwise
        // AccountType 1. Only CategoryType 1 rows are returned.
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

    public List<User> getSyncUsersForGdpr(boolean gdprEnable) {
        List<User> users = null;
        // Same account-type choice as getUsersForGdpr. Ordering by UserType puts the main user (0)
        // first.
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
     * Main user in the AccountType 0 group, or null.
     */
    public User getDefaultUserAlt() {
        Query<User> query = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0))
                .limit(1)
                .build();
        return query.unique();
    }

    public List<User> getSyncableUsers() {
        Query<User> query;
        // Leaves out UserType 2 and CategoryType 1. The account type follows hasLocalUser.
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
        List<User> list = query.forCurrentThread().list();

        return list;
    }

    /**
     * True only for a row with UserType 0 and AccountType 0.
     */
    public boolean hasLocalUser() {
        return userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0)).limit(1).unique() != null;
    }

    public User findUserById(long userId) {
        return userDao.load(userId);
    }

    public User getUserByServerId(long userId) {
        Query<User> query = userDao.queryBuilder()
                .where(UserDao.Properties.ServerId.eq(userId))
                .limit(1)
                .build();
        return query.unique();
    }

    public List<User> getUsersByServerIds(List<Long> serverIds) {
        // Rows of UserType 2 are left out even when their ServerId matches.
        return userDao.queryBuilder()
                .where(UserDao.Properties.ServerId.in(serverIds), UserDao.Properties.UserType.notIn(2)).list();
    }

    public void fixMissingAccountTypes() {
        List<User> all = userDao.loadAll();
        for (User u : all) {
            if (u.getAccountType() == null) {
                u.setAccountType(0);
                userDao.update(u);
            }
        }
    }

    public void deleteAccountTypeZeroUsers() {
        // The rows are deleted in SQL only. Entities already loaded stay in the DAO identity
        // scope, so load() may still return them.
        userDao.queryBuilder().where(UserDao.Properties.AccountType.eq(0)).
                buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        return;
    }

    /**
     * Main user in the AccountType 1 group, or null.
     */
    public User getDefaultUser() {

        Query<User> query = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(1))
                .limit(1)
                .build();
        return query.unique();
    }

    /**
     * Tries AccountType 0 first, then AccountType 1. Returns null if neither exists.
     */
    public User getLocalUser() {
        DbManager.INSTANCE.getDaoSession();
        Query<User> query = userDao.queryBuilder()
                .where(UserDao.Properties.UserType.eq(0), UserDao.Properties.AccountType.eq(0))
                .limit(1)
                .build();
        User user = query.unique();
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
     * Loads by local primary key, not by the ServerId column. Use getUserByServerId for that.
     */
    public User getUserById(long serverId) {
        return userDao.load(serverId);
    }

    public float getWeightByEmail(String email) {

        // Picks the row with the latest MeasureTime. Returns 0 when no row has this email.
        Query<User> query = userDao.queryBuilder()
                .where(UserDao.Properties.Email.eq(email))
                .orderDesc(UserDao.Properties.MeasureTime).limit(1).build();
        User u = query.unique();
        if (u != null) {
            return u.getWeight();
        }
        return 0;
    }

    public void deleteAllUsers() {
        userDao.deleteAll();
    }

    public void removeUser(long userId) {
        userDao.deleteByKey(userId);
    }

    public void updateUser(User user) {
        userDao.update(user);
    }

    public OooO00o<JsonObject> fetchNotices() {
        return apiService.fetchNotices()
                .o00O00(new SaveUsersFunction(this));
    }

    public OooO00o checkEmail(String emailAddress) {
        return apiService.checkEmail(emailAddress);
    }

    public OooO00o<JsonObject> fetchByName(String name) {
        return apiService.fetchByName(name);
    }

    public OooO00o<JsonObject> fetchBrandInfo(String sessionKey, String brandName, String appId) {
        return apiService.fetchBrandInfo(sessionKey, brandName, appId);
    }

    public OooO00o<JsonObject> fetchUserInfo(RequestParams params) {
        return apiService.fetchUserInfo(params);
    }

    public OooO00o<JsonObject> fetchUserProfile() {
        return apiService.fetchUserProfile();
    }

    public OooO00o<JsonObject> fetchUserDetail(final long userId) {
        return apiService.fetchUserDetail(userId)
                .oruncobo0OO0(res -> deleteUser(userId, res));
    }

    public OooO00o<JsonObject> resetPassword(String email, String newPwd, String id) {
        return apiService.resetPassword(email, newPwd, id);
    }

    public OooO00o<JsonObject> changePassword(String oldPwd, String newPwd) {
        return apiService.changePassword(oldPwd, newPwd);
    }

    public OooO00o<JsonObject> sendCode(RequestParams params) {
        return apiService.sendCode(params);
    }

    public OooO00o<JsonObject> verifyAuthCode(String name, String authCode) {
        return apiService.verifyAuthCode(name, authCode);
    }

    public OooO00o<JsonObject> register(String name, String password, String area) {
        return apiService.register(name, password, area)
                .oruncobo0OO0(resultCallback);
    }

    public OooO00o<JsonObject> login(RequestParams params, boolean isThirdLogin, boolean hasExtendTarget) {
        return apiService.login(params, isThirdLogin, hasExtendTarget)
                .oruncobo0OO0(resultCallback);
    }

    public OooO00o<JsonObject> checkRegistered(String email) {
        return apiService.checkRegistered(email);
    }

    public OooO00o<JsonObject> fetchUserBySession(String sessionKey) {
        return apiService.loginBySession(sessionKey)
                .oruncobo0OO0(resultCallback);
    }

    public OooO00o<JsonObject> fetchBySession(RequestParams params) {
        return apiService.fetchBySession(params);
    }

    public OooO00o<JsonObject> fetchVersion() {
        return apiService.fetchVersion();
    }

    public OooO00o<JsonObject> fetchUsersSince(long lastId) {
        return apiService.fetchUsersSince(lastId);
    }

    public OooO00o<JsonObject> fetchUsersAfter(long lastId) {
        return apiService.fetchUsersAfter(lastId);
    }

    public OooO00o<JsonObject> fetchUsersPage(long lastId, int limit) {
        return apiService.fetchUsersPage(lastId, limit);
    }

    public OooO00o<JsonObject> fetchIndexExtension(int index_extension) {
        return apiService.fetchIndexExtension(index_extension);
    }

    public OooO00o<JsonObject> fetchCountries() {
        return apiService.fetchCountries();
    }

    public OooO00o<JsonObject> fetchByIds(String ids) {
        return apiService.fetchByIds(ids);
    }

    public OooO00o<JsonObject> fetchThirdPartyInfo(String thirdParty) {
        return apiService.fetchThirdPartyInfo(thirdParty);
    }

    public OooO00o<JsonObject> checkUserExists(String id) {
        return apiService.checkUserExists(id);
    }

    public OooO00o<JsonObject> bindThirdAccount(String thirdAccount, int thirdType) {
        return apiService.bindThirdAccount(thirdAccount, thirdType).oruncobo0OO0(resultCallback);
    }

    public OooO00o<JsonObject> loginThirdParty(String thirdParty, String facebookOpenid) {
        return apiService.loginThirdParty(thirdParty, facebookOpenid).oruncobo0OO0(resultCallback);
    }

    public OooO00o<JsonObject> bindFacebook(String thirdParty, String facebookOpenid) {
        return apiService.bindFacebook(thirdParty, facebookOpenid);
    }

    public OooO00o<JsonObject> logout() {
        return apiService.logout();
    }

    public OooO00o<JsonObject> loginWithAccount(String email, String password, String thirdAccount, int thirdLoginType) {
        return apiService.loginWithAccount(email, password, thirdAccount, thirdLoginType).oruncobo0OO0(resultCallback);
    }

    public OooO00o<JsonObject> oauthLogin(RequestParams params) {
        return apiService.oauthLogin(params);
    }

    public OooO00o<JsonObject> sendNotification(int allowNotificationFlag) {
        return apiService.sendNotification(allowNotificationFlag);
    }

    public OooO00o deleteRemote(String ids) {
        return apiService.deleteRemote(ids);
    }

    public OooO00o removeUsers(String ids) {
        return apiService.removeUsers(ids);
    }

    public void updateAllowNotificationByServerId(Long userId, int allowNotificationFlag) {
        // Every row sharing this ServerId is updated, not just the first.
        List<User> list = userDao.queryBuilder().where(UserDao.Properties.ServerId.eq(userId)).list();
        for (User u : list) {
            u.setAllowNotificationFlag(allowNotificationFlag);
            userDao.update(u);
        }
    }

    public OooO00o<JsonObject> sendMessage(String message, long serverId, int select) {
        return apiService.sendMessage(message, serverId, select);
    }

    /**
     * Lets saveLocalAndRemoteUsers be used where checked exceptions can't be declared.
     */
    public JsonObject saveUsers(JsonObject res) {
        try {
            saveLocalAndRemoteUsers(res);
            return res;
        } catch (Throwable t) {
            // sneakyThrow never returns. The throw keyword only lets the compiler treat this
            // branch as ending. The original throwable reaches the caller unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private JsonObject saveLocalAndRemoteUsers(JsonObject statusObj) throws Exception {
        List<User> users = new ArrayList<>();
        // The flag is written onto whatever getLocalUser returns, which prefers AccountType 0 over
        // 1.
        if (statusObj.has("password_present_flag")) {
            User localUser = getLocalUser();
            localUser.setPasswordPresentFlag(statusObj.get("password_present_flag").getAsInt());
            userDao.insertOrReplaceInTx(localUser);
        }
        // "local_users" and "remote_users" must both be present. An empty array just adds nothing.
        JsonArray local = statusObj.get("local_users").getAsJsonArray();
        if (local != null && local.size() > 0) {
            for (JsonElement e : local) {
                User user = userConverter.fromJson(e.getAsJsonObject());
                user.setUserType(1);
                users.add(user);
            }
        }

        JsonArray remote = statusObj.get("remote_users").getAsJsonArray();
        if (remote != null && remote.size() > 0) {
            for (JsonElement e : remote) {
                User user = userConverter.fromJson(e.getAsJsonObject());
                user.setUserType(2);
                users.add(user);
            }
        }

        // Runs after both arrays are parsed, so a parse failure leaves the stored rows untouched.
        // It still runs when both arrays are empty, which clears every non-main AccountType 0
        // user.
        deleteNonMainUsers();

        if (!users.isEmpty()) {
            // One transaction for all rows. insertOrReplace overwrites rows whose key already
            // exists.
            userDao.insertOrReplaceInTx(users);
        }

        return statusObj;
    }

    /**
     * Keeps UserType 0 rows and every row whose AccountType isn't 0.
     */
    private void deleteNonMainUsers() {
        userDao.queryBuilder().where(UserDao.Properties.UserType.notEq(0),
                UserDao.Properties.AccountType.eq(0))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
    }

    private User toUser(JsonObject res) throws Exception {
        return userConverter.fromJson(res);
    }

    private User saveUser(final int userType, JsonObject res) throws Exception {
        User user = userConverter.fromJson(res);
        user.setUserType(userType);
        // -1 marks a new user, which is stored as type 1 and inserted. Any other type updates the
        // existing row with the same key.
        if (userType == -1) {
            user.setUserType(1);
            userDao.insert(user);
        } else {
            userDao.update(user);
        }

        return user;
    }

    private User saveOtherUser(final JsonObject res) throws Exception {
        User user = userConverter.fromJson(res);

        user.setUserType(2);

        // insertOrReplace, so fetching the same user again overwrites its row instead of failing.
        userDao.insertOrReplace(user);

        return user;
    }

    /**
     * The response is ignored, and the stored goal comes from the bean.
     */
    private User updateGoalFromRemote(final UserGoalBean goal, JsonObject res) throws Exception {
        User user = userDao.load(goal.userId);
        user.setGoalWeight(goal.goalWeight);
        // Stored as text. For example, an initialWeight of 60.5 is saved as "60.5".
        user.setInitialWeight(String.valueOf(goal.initialWeight));
        user.setGoalStartTime(goal.goalStartTime);
        user.setGoalEndTime(goal.goalEndTime);
        user.setGoalBodyFat(goal.goalBodyFat);
        user.setInitialBodyFat(goal.initialBodyFat);
        userDao.update(user);

        return user;
    }

    private void updateGoalLocal(final UserGoalBean goal, OooO0O0 emitter) throws Exception {
        User user = userDao.load(goal.userId);
        user.setGoalWeight(goal.goalWeight);
        user.setInitialWeight(String.valueOf(goal.initialWeight));
        user.setGoalStartTime(goal.goalStartTime);
        user.setGoalEndTime(goal.goalEndTime);
        user.setGoalBodyFat(goal.goalBodyFat);
        user.setInitialBodyFat(goal.initialBodyFat);
        userDao.update(user);

        emitter.onNext(user);
    }

    private void deleteUser(long userId, JsonObject res) throws Exception {

        userDao.deleteByKey(userId);
    }

    public OooO00o<JsonObject> uploadScales(String json) {
        return apiService.uploadScales(json)
                .oruncobo0OO0(statusCallback);
    }

    private User saveUserWithType(final int userType, JsonObject res) throws Exception {
        User user = userConverter.fromJson(res);

        user.setUserType(userType);

        // New users without a phone become type 1, and those with a phone become type 2.
        if (userType == -1) {
            if (TextUtil.isEmpty(user.getPhone())) {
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

    private User saveRemoteUser(final JsonObject res) throws Exception {
        User user = userConverter.fromJson(res);

        user.setUserType(2);

        // insertOrReplace, so a repeated sync overwrites the earlier row.
        userDao.insertOrReplace(user);

        return user;
    }

    private User applyBirthday(final long userId, final Date birthday, JsonObject res) throws Exception {
        User user = userDao.load(userId);

        // Uses the date that was sent, not a value from the response.
        user.setBirthday(birthday);

        userDao.update(user);

        return user;
    }

    public OooO00o<User> syncUser(RequestParams params) {
        return apiService
                .syncUser(params)
                .o00O00((userJson) -> saveRemoteUser(userJson));
    }

    public OooO00o<User> updateGoal(final UserGoalBean bean) {
        // With an AccountType 0 main user, the goal goes to the server first and is then written
        // locally. Otherwise it is written locally only and the updated user is emitted.
        if (hasLocalUser()) {
            return apiService
                    .updateGoal(bean).o00O00((res) -> updateGoalFromRemote(bean, res));
        } else {
            return OooO00o.ooruncoboo((emitter) -> updateGoalLocal(bean, emitter));
        }
    }

    public OooO00o<User> updateBirthday(final long userId, final Date date) {
        return apiService
                .updateBirthday(userId, date).o00O00((res) -> applyBirthday(userId, date, res));
    }

    public OooO00o<User> loginAndSave(RequestParams params, final int userType) {
        return apiService
                .loginWithType(params, userType).o00O00((json) -> saveUserWithType(userType, json));
    }

    public OooO00o<User> fetchAndSaveUser(RequestParams params, final int userType) {
        return apiService
                .fetchUserWithType(params, userType).o00O00((json) -> saveUser(userType, json));
    }

    public OooO00o<User> fetchUserOnline(long userId) {
        return apiService
                .fetchUser(userId).o00O00((json) -> toUser(json));
    }

    public OooO00o fetchByIdAndStatus(String id, int status) {
        // Status 2 returns the raw response and saves nothing. Other statuses store the user as
        // type 2.
        if (status == 2) {
            return apiService
                    .fetchByIdAndStatus(id, status);
        }
        return apiService
                .fetchByIdAndStatus(id, status).o00O00((json) -> saveOtherUser(json));
    }

}
