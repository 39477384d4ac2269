package com.torravel.foreign.user.model

import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.base.mode.AppMode

/**
 * The signed-in account of this phone. Its session token is kept in the settings; no token means
 * nobody is signed in.
 */
class User {

    var token: String? = null

    /** Reads the stored session again; a tourist (AppMode offline) has the empty one. */
    fun restore() {
        token = SpHelper.getString(KEY_TOKEN, "").ifEmpty { if (AppMode.isOfflineMode()) "" else null }
    }

    companion object {
        const val KEY_TOKEN = "session_key"

        val current = User()
    }
}
