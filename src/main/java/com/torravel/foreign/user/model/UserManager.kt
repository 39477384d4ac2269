package com.torravel.foreign.user.model

import app.library.base.domain.util.sp.SpHelper

/**
 * The signed-in user as the app keeps them between screens.
 */
object UserManager {
    const val KEY_GENDER = "KEY_USER_GENDER"

    /** The gender the user's profile holds (1 male, 0 female); 1 when none is stored. */
    val gender: Int
        get() = SpHelper.getString(KEY_GENDER, "").toIntOrNull() ?: 1
}
