package com.torravel.foreign.base.login

import com.torravel.foreign.user.model.UserSession

/** Whether an account is signed in on this phone (a session is stored). */
object LoginHelper {
    @JvmStatic
    fun isLogin(): Boolean = UserSession.isLoggedIn()
}
