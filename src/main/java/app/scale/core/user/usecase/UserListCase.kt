package app.scale.core.user.usecase

import app.scale.core.data.user.UserListApi
import com.torravel.foreign.user.model.UserModel

/** The users of this phone, as a screen lists them to pick one. */
class UserListCase {
    fun queryUserList(): List<UserModel> = ArrayList(UserListApi().loadLocalUsers())
}
