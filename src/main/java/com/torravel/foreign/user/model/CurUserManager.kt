package com.torravel.foreign.user.model

/**
 * The user the app measures and shows: UserManager's current user. Setting it switches to
 * another user of the account for the same session.
 */
object CurUserManager {
    var curUser: UserModel?
        get() = UserManager.currentUser
        set(value) {
            UserManager.currentUser = value
        }

    fun currentUser(): UserModel? = curUser
}
