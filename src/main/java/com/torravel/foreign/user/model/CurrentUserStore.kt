package com.torravel.foreign.user.model

/** The signed-in user, for the screens that read it under this name: UserManager's current user. */
object CurrentUserStore {

    @JvmStatic
    fun getCurrentUser(): UserModel? = UserManager.currentUser
}
