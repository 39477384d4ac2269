package com.torravel.foreign.user.model

import app.core.lib.user.mapper.UserModelMapper

/** The users the phone keeps, and the user the screens measure now (CurUserManager's). */
object UserRepository {
    var currentUser: UserModel?
        get() = CurUserManager.curUser
        set(value) {
            CurUserManager.curUser = value
        }

    /** currentUser, for the callers that ask for it. */
    fun currentUser(): UserModel? = currentUser

    /** The user with that server id, or null. */
    fun getUserById(serverId: Long): UserModel? =
        app.scale.data.core.user.repository.UserRepository().getUserByServerId(serverId)?.let {
            UserModelMapper().transform(it)
        }

    /** getUserById under the name the baby page calls it. */
    fun findByUserId(serverId: Long): UserModel? = getUserById(serverId)

    /** Makes user the current user (null clears it). */
    fun saveCurrent(user: UserModel?) {
        currentUser = user
    }
}
