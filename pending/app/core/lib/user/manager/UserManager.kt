package app.core.lib.user.manager

import com.google.gson.JsonObject
import com.torravel.foreign.domain.user.bean.UserGoalBean
import com.torravel.foreign.user.model.UserModel
import java.util.Date
import app.core.lib.data.base.manager.BaseManager
import app.core.lib.data.base.params.RequestParams
import app.core.lib.data.util.prefs.UserPrefs
import app.core.lib.data.util.crypto.password.putPassword
import app.core.lib.data.user.repository.UserRepository
import app.core.lib.model.param.ParamItem
import app.core.lib.user.mapper.UserModelMapper
import fenbeTra.runcobo0Oruncoboruncoboo.OooO00o

/**
 * Wraps UserRepository calls in request() and maps returned records into UserModel through
 * UserModelMapper.
 */
class UserManager : BaseManager() {

    var userModelMapper = UserModelMapper()
    var userRepository = UserRepository()

    fun doAdd(name: String): OooO00o<*> {
        return request(userRepository.doAdd(name))
    }

    fun acceptOrReject(message: String, serverId: Long, select: Int): OooO00o<*> {
        return request(userRepository.acceptOrReject(message, serverId, select))
    }

    fun retrieve(index: Int, datas: List<ParamItem>): OooO00o<JsonObject> {
        val params = RequestParams()
        // Every index but 0 sends the stored account; index 3 also sends the stored profile
        if (index != 0) {
            // A missing preference is sent as an empty string rather than being left out.
            params.put("email", UserPrefs.getString("key_user_email", ""))
            params.put("account_name", UserPrefs.getString("key_user_name", ""))
            if (index == 3) {
                params.put("gender", UserPrefs.getString("KEY_USER_GENDER", ""))
                params.put("birthday", UserPrefs.getString("KEY_USER_BIRTHDAY", ""))
                params.put("height", UserPrefs.getString("KEY_USER_HEIGHT", ""))
                params.put("weight", UserPrefs.getString("KEY_USER_WEIGHT", ""))
            }
        }
        // Caller items are added after the stored account values. A "password" item goes through
        // putPassword instead of being sent as given.
        for ((key, value) in datas) {
            if (key == "password") {
                putPassword(params, value, null)
            } else {
                params.put(key, value)
            }
        }
        return request(userRepository.doRetrieve(params))
    }

    fun editorBaby(userModel: UserModel): OooO00o<UserModel> {
        // The user type is passed to the repository separately from the mapped params.
        val model = userModelMapper.toBabyParams(userModel)
        return request(
            userRepository.editorBaby(model, userModel.type).map { t -> userModelMapper.transform(t) })
    }

    fun editorUser(userModel: UserModel): OooO00o<UserModel> {
        val model = userModelMapper.toUserParams(userModel)
        return request(userRepository.editorUser(model, userModel.type).map { userModelMapper.transform(it) })
    }

    fun getSingle(userId: Long): OooO00o<UserModel> {
        return request(userRepository.getSingle(userId).map { t -> userModelMapper.transform(t) })
    }

    /**
     * This call is synchronous and not wrapped in request(). Callers must handle a null result.
     */
    fun getUser(userId: Long): UserModel? {
        return userModelMapper.transform(userRepository.findUser(userId))
    }

    fun setGoalData(userId: Long, date: Date): OooO00o<UserModel> {
        return request(userRepository.setGoalData(userId, date).map { t -> userModelMapper.transform(t) })
    }

    fun setGoalWeight(bean: UserGoalBean): OooO00o<UserModel> {
        return request(userRepository.setGoalWeight(bean).map { t -> userModelMapper.transform(t) })
    }

    /**
     * [修改密码]
     * [oldPwd]
     * [newPwd]
     */
    fun modifyPwd(oldPwd: String, newPwd: String): OooO00o<Boolean> {
        // Emits true for any non-null result from the repository; the result's content is never
        // inspected.
        return request(userRepository.modifyPwd(oldPwd, newPwd).map { t -> t != null })
    }

    fun register(userModel: UserModel, password: String): OooO00o<UserModel> {
        val params = userModelMapper.toUserParams(userModel)
        putPassword(params, password, null)
        // b_user_id is sent only when a user with this serverId is already found through findUser,
        // read synchronously before the request.
        if (getUser(userModel.serverId) != null) {
            params.put("b_user_id", userModel.serverId)
        }
        return request(userRepository.register(params).map { t -> userModelMapper.transform(t) })
    }

}
