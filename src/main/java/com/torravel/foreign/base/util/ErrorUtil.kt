package com.torravel.foreign.base.util

import com.torravel.foreign.user.model.UserManager

object ErrorUtil {
    /** A scale's users are kept on the backend, so only a signed-in account can manage them. */
    @JvmStatic
    fun canManageScaleUser(): Boolean = UserManager.userId != 0L
}
