/*
 * Gives callers user lists from two sources. Remote fetches go through the inherited wrap as
 * observables. Local lookups read UserRepository and turn the rows into UserModel lists through
 * UserModelMapper. observeUsers defers its local query until subscription, while the two load
 * methods run it on the calling thread and return the list directly.
 */
package app.scale.core.data.user;

import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.UserModel;

import java.util.List;

import app.core.lib.user.mapper.UserModelMapper;
import app.module.lib.common.core.usecase.BaseUseCase;
import app.scale.data.core.user.repository.UserRepository;

import io.reactivex.Observable;

public class UserListApi extends BaseUseCase {

    UserRepository userService = new UserRepository();
    UserModelMapper userMapper = new UserModelMapper();

    public Observable<JsonObject> fetchUsers() {
        return wrap(userService.fetchNotices());
    }

    public Observable<JsonObject> fetchUsersSince(long lastId) {
        return wrap(userService.fetchUsersSince(lastId));
    }

    public Observable<JsonObject> fetchUserById(long userId) {
        // The id is passed to userService.fetchUsersAfter.
        return wrap(userService.fetchUsersAfter(userId));
    }

    public Observable<JsonObject> fetchUserList() {
        return wrap(userService.fetchUserProfile());
    }

    public Observable<JsonObject> updateNotification(int allowNotificationFlag) {
        return wrap(userService.sendNotification(allowNotificationFlag));
    }


    /**
     * The query runs only when the lambda passed to Observable.ooruncoboo is invoked, not when this
     * method is called. It emits one list, possibly empty, and then completes.
     */
    public Observable<List<UserModel>> observeUsers(final boolean gdprEnable) {
        return wrap(Observable.create(listEmitter -> {
            // An exception thrown by the query or the mapper inside create reaches the subscriber
            // as onError rather than the caller of observeUsers.
            List<UserModel> models = userMapper.toUserModels(userService.getUsersForGdpr(gdprEnable));
            listEmitter.onNext(models);
            listEmitter.onComplete();
        }));
    }

    public List<UserModel> loadLocalUsers() {
        // No wrap is applied, so the query runs synchronously on the thread that calls this
        // method.
        return userMapper.toUserModels(userService.getSyncableUsers());
    }

    public List<UserModel> loadLocalUsersByIds(List<Long> serverIds) {
        return userMapper.toUserModels(userService.getUsersByServerIds(serverIds));
    }
}
