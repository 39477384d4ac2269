package com.torravel.foreign.base.utils

import com.torravel.foreign.base.login.LoginHelper

/** Whether an account is signed in, under the name some screens ask it by. */
object LoginUtil {
    fun isLogin(): Boolean = LoginHelper.isLogin()
}
