package core.common.lib.user.account.identity

import app.library.base.domain.util.sp.SpHelper

/** The id of the user this phone is signed in as, as the app last set it; empty for no one. */
object UserIdentity {
    private const val KEY = "key_user_identity"

    @JvmStatic
    fun setUserId(userId: String) {
        SpHelper.put(KEY, userId)
    }

    @JvmStatic
    fun getUserId(): String = SpHelper.getString(KEY, "")
}
