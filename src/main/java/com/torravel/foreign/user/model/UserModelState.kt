package com.torravel.foreign.user.model

/** Whether the app has a signed-in account, set once a login or a sign-up went through. */
object UserModelState {
    var loggedIn: Boolean = false
}
