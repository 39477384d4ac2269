package app.scale.core.user.usecase

import app.scale.core.data.user.UserListApi
import com.torravel.foreign.user.model.UserModel

/** The users of this phone, as a screen lists them to pick one. */
class UserListCase {
    fun queryUserList(): List<UserModel> = ArrayList(UserListApi().loadLocalUsers())

    /** The phone's users with those server ids. */
    fun queryUsers(serverIds: List<Long>): List<UserModel> = ArrayList(UserListApi().loadLocalUsersByIds(serverIds))

    /** The phone's users but babies (categoryType 1), whom a body scale does not weigh alone. */
    fun familyListWithoutBaby(): List<UserModel> = queryUserList().filter { it.categoryType != 1 }
}
