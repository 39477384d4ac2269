package com.torravel.foreign.user.model

/** The signed-in user as the settings screens read it: UserManager's current user. */
object UserStore {
    @JvmStatic
    fun currentUser(): UserModel? = UserManager.currentUser

    @JvmStatic
    fun getCurrentUser(): UserModel? = UserManager.currentUser
}
