/*
 * Exposes user operations as Observables. Nearly every method hands a UserRepository call to
 * BaseUseCase.wrap, and the ones returning UserModel convert the repository record through
 * UserModelMapper.transform. Edits are turned into request params by the mapper before the
 * repository call. getUser is the one synchronous lookup, and register uses it to decide whether
 * to include the server id.
 */
package app.core.lib.user.manager

import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.user.model.UserModel
import java.util.Date
import app.library.base.domain.remote.http.RequestParams
import app.library.base.domain.util.sp.SpHelper
import app.module.lib.common.core.usecase.BaseUseCase
import app.scale.core.base.util.text.crypto.PasswordUtil.putPassword
import app.scale.data.core.user.repository.UserRepository
import app.core.lib.model.param.ParamItem
import app.core.lib.user.mapper.UserModelMapper
import io.reactivex.Observable

/**
 * Wraps UserRepository calls in wrap() and maps returned records into UserModel through
 * UserModelMapper.
 */
class UserManager : BaseUseCase() {

    /**
     * Both fields are public vars, so a caller can replace the mapper or repository before making
     * calls.
     */
    var userModelMapper = UserModelMapper()
    var userRepository = UserRepository()

    fun doAdd(name: String): Observable<*> {
        return wrap(userRepository.fetchByName(name))
    }

    fun acceptOrReject(message: String, serverId: Long, select: Int): Observable<*> {
        return wrap(userRepository.sendMessage(message, serverId, select))
    }

    fun retrieve(index: Int, datas: List<ParamItem>): Observable<JsonObject> {
        val params = RequestParams()
        // Every index but 0 sends the stored account; index 3 also sends the stored profile
        if (index != 0) {
            params.put("email", SpHelper.getString("key_user_email", ""))
            params.put("account_name", SpHelper.getString("key_user_name", ""))
            if (index == 3) {
                params.put("gender", SpHelper.getString("KEY_USER_GENDER", ""))
                params.put("birthday", SpHelper.getString("KEY_USER_BIRTHDAY", ""))
                params.put("height", SpHelper.getString("KEY_USER_HEIGHT", ""))
                params.put("weight", SpHelper.getString("KEY_USER_WEIGHT", ""))
            }
        }
        // Caller items are put after the stored values. With index 3 and an item ("weight", "70"),
        // "weight" is put twice and the item's value comes second. A "password" item goes through
        // putPassword rather than a plain put.
        for ((key, value) in datas) {
            if (key == "password") {
                putPassword(params, value, null)
            } else {
                params.put(key, value)
            }
        }
        return wrap(userRepository.fetchUserInfo(params))
    }

    fun editorBaby(userModel: UserModel): Observable<UserModel> {
        // Unlike editorUser, this builds params with toBabyParams and sends them through
        // fetchAndSaveUser; both pass userModel.userType along unchanged.
        val model = userModelMapper.toBabyParams(userModel)
        return wrap(
            userRepository.fetchAndSaveUser(model, userModel.userType).map { t -> userModelMapper.transform(t) })
    }

    fun editorUser(userModel: UserModel): Observable<UserModel> {
        val model = userModelMapper.toUserParams(userModel)
        return wrap(userRepository.loginAndSave(model, userModel.userType).map { userModelMapper.transform(it) })
    }

    fun getSingle(userId: Long): Observable<UserModel> {
        return wrap(userRepository.fetchUserOnline(userId).map { t -> userModelMapper.transform(t) })
    }

    /**
     * This call is synchronous and not wrapped in wrap(). Callers must handle a null result.
     */
    fun getUser(userId: Long): UserModel? {
        return userModelMapper.transform(userRepository.findUserById(userId))
    }

    fun setGoalData(userId: Long, date: Date): Observable<UserModel> {
        return wrap(userRepository.updateBirthday(userId, date).map { t -> userModelMapper.transform(t) })
    }

    fun setGoalWeight(bean: UserGoalBean): Observable<UserModel> {
        return wrap(userRepository.updateGoal(bean).map { t -> userModelMapper.transform(t) })
    }

    /**
     * [修改密码]
     * [oldPwd]
     * [newPwd]
     */
    fun modifyPwd(oldPwd: String, newPwd: String): Observable<Boolean> {
        // Emits true whenever changePassword emits a non-null value; the content of that value is
        // not checked.
        return wrap(userRepository.changePassword(oldPwd, newPwd).map { t -> t != null })
    }

    fun register(userModel: UserModel, password: String): Observable<UserModel> {
        val params = userModelMapper.toUserParams(userModel)
        putPassword(params, password, null)
        // This lookup runs synchronously on the calling thread before the Observable is built.
        // "b_user_id" is added only when a local record for serverId maps to a non-null model.
        if (getUser(userModel.serverId) != null) {
            params.put("b_user_id", userModel.serverId)
        }
        return wrap(userRepository.syncUser(params).map { t -> userModelMapper.transform(t) })
    }

}
