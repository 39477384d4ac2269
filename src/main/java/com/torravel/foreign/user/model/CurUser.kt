package com.torravel.foreign.user.model

/**
 * The users a screen works for: the signed-in main user, and the baby (a user of type 2) while
 * one is taken in its place.
 */
object CurUser {

    val mainUser: UserModel?
        get() = UserManager.currentUser

    val babyUser: UserModel?
        get() = UserManager.tempUser?.takeIf { it.isSpecialUser }

    /** The signed-in main user. */
    fun getCurUser(): UserModel? = mainUser

    /** A visitor measured in the main user's place (a temporary user who is not a baby); null when none. */
    fun getGuestUser(): UserModel? = UserManager.tempUser?.takeUnless { it.isSpecialUser }
}
