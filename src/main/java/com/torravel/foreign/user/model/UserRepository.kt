package com.torravel.foreign.user.model

import app.core.lib.user.mapper.UserModelMapper

/** The users the phone keeps, and the user the screens measure now (CurUserManager's). */
object UserRepository {
    var currentUser: UserModel?
        get() = CurUserManager.curUser
        set(value) {
            CurUserManager.curUser = value
        }

    /** The user with that server id, or null. */
    fun getUserById(serverId: Long): UserModel? =
        app.scale.data.core.user.repository.UserRepository().getUserByServerId(serverId)?.let {
            UserModelMapper().transform(it)
        }
}
