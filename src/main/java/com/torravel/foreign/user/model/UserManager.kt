package com.torravel.foreign.user.model

import app.core.lib.user.mapper.UserModelMapper
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.base.mode.AppMode
import app.scale.data.core.user.repository.UserRepository

/**
 * The signed-in user as the app keeps them between screens.
 */
object UserManager {
    const val KEY_GENDER = "KEY_USER_GENDER"

    private var user: UserModel? = null
    private var userSession = ""

    /** The gender the user's profile holds (1 male, 0 female); 1 when none is stored. */
    val gender: Int
        get() = SpHelper.getString(KEY_GENDER, "").toIntOrNull() ?: 1

    /**
     * The user the screens show: while a session is stored, the account's main user as
     * UserRepository keeps it in the database, read again once the stored session changes (a
     * new login); for a tourist (AppMode offline, no session) the phone's local main user; null
     * when no one is signed in. Setting it puts another user in its place for the same session.
     */
    var currentUser: UserModel?
        get() {
            val session = SpHelper.getString(User.KEY_TOKEN, "")
            if (session.isEmpty() && !AppMode.isOfflineMode()) {
                return null
            }
            if (user == null || session != userSession) {
                user = UserModelMapper().transform(UserRepository().getLocalUser())
                userSession = session
            }
            return user
        }
        set(value) {
            user = value
            userSession = SpHelper.getString(User.KEY_TOKEN, "")
        }

    /** The main user stored on this phone (the account's, or the tourist's); null when there is none. */
    val masterUser: UserModel?
        get() = UserRepository().getLocalUser()?.let { UserModelMapper().transform(it) }

    /** This manager, for the callers that reach it as an instance. */
    val instance: UserManager
        get() = this

    /** The current user, for the callers that ask for it by a call. */
    fun currentUser(): UserModel? = currentUser

    /** The current user's server id; 0 when no one is signed in. */
    val userId: Long
        get() = currentUser?.serverId ?: 0L

    /** The user the backend sent last replaces the current one. */
    fun updateUser(model: UserModel) {
        currentUser = model
    }

    /** updateUser, for the callers that save the user the backend sent. */
    fun saveUser(model: UserModel) = updateUser(model)

    /** The stored session of the signed-in account; empty when no one is signed in. */
    val token: String
        get() = SpHelper.getString(User.KEY_TOKEN, "")

    /** A user a screen works on for a while in place of the current one; null when none. */
    var tempUser: UserModel? = null

    /** Drops the cached user; the next read loads it again. */
    fun refreshUser() = release()

    fun reset() = release()

    fun release() {
        user = null
        userSession = ""
    }

    /** The user of that server id as stored on this phone, or null. */
    fun getUser(userId: Long): UserModel? =
        UserRepository().getUserByServerId(userId)?.let { UserModelMapper().transform(it) }

    /** BMI is not shown for children: a user under 18. No user hides nothing. */
    fun shouldHideBmi(user: UserModel?): Boolean = user != null && user.age < 18
}
