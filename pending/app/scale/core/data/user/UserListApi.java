package app.scale.core.data.user;

import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.UserModel;

import java.util.List;

import app.scale.core.common.api.base.BaseApi;
import app.scale.core.common.source.user.UserSource;
import app.scale.core.data.mapper.UserModelMapper;

import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o;

public class UserListApi extends BaseApi {

    UserSource userService = new UserSource();
    UserModelMapper userMapper = new UserModelMapper();

    public OooO00o<JsonObject> fetchUsers() {
        return wrap(userService.fetchUsers());
    }

    public OooO00o<JsonObject> fetchUsersSince(long lastId) {
        return wrap(userService.fetchUsersSince(lastId));
    }

    public OooO00o<JsonObject> fetchUserById(long userId) {
        return wrap(userService.fetchUserById(userId));
    }

    public OooO00o<JsonObject> fetchUserList() {
        return wrap(userService.fetchUserList());
    }

    public OooO00o<JsonObject> updateNotification(int allowNotificationFlag) {
        return wrap(userService.updateNotification(allowNotificationFlag));
    }


    /**
     * The query runs only when the lambda passed to OooO00o.ooruncoboo is invoked, not when this
     * method is called. It emits one list, possibly empty, and then completes.
     */
    public OooO00o<List<UserModel>> observeUsers(final boolean gdprEnable) {
        return wrap(OooO00o.ooruncoboo(listEmitter -> {
            List<UserModel> models = userMapper.toUserModels(userService.queryUsers(gdprEnable));
            listEmitter.onNext(models);
            listEmitter.onComplete();
        }));
    }

    /**
     * This reads and maps on the calling thread.
     */
    public List<UserModel> loadLocalUsers() {
        return userMapper.toUserModels(userService.queryLocalUsers());
    }

    /**
     * Results follow whatever the source returns for these server ids. Ids it does not find add no
     * entries.
     */
    public List<UserModel> loadLocalUsersByIds(List<Long> serverIds) {
        return userMapper.toUserModels(userService.queryUsersByServerIds(serverIds));
    }
}
