package com.torravel.foreign.user.model

/** The signed-in user as the settings screens read it: UserManager's current user. */
object UserStore {
    @JvmStatic
    fun currentUser(): UserModel? = UserManager.currentUser

    /** The store itself, for Java callers that write UserStore.instance. */
    @JvmField
    val instance = this

    @JvmStatic
    fun getCurrentUser(): UserModel? = currentUser()
}
