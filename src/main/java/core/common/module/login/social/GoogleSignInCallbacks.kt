package core.common.module.login.social

import core.common.module.login.google.GoogleSignInCallback

/** The screen waiting for a Google sign-in's result; cleared when that screen goes away. */
object GoogleSignInCallbacks {
    private var waiting: GoogleSignInCallback? = null

    val callback: GoogleSignInCallback?
        get() = waiting

    fun setCallback(callback: GoogleSignInCallback) {
        waiting = callback
    }

    fun setGoogleCallback(callback: GoogleSignInCallback) = setCallback(callback)

    fun clear() {
        waiting = null
    }
}
