package app.core.common.data.user.repository

import app.library.base.domain.util.sp.SpHelper

/** Whether a user agreed that their measurements sync with the backend, per user. */
object UserSync {
    private const val KEY = "key_user_sync"

    @JvmStatic
    fun setSync(serverId: Long, sync: Boolean, mode: Int) {
        SpHelper.put(KEY, sync, serverId, 1)
    }

    @JvmStatic
    fun isSync(serverId: Long): Boolean = SpHelper.getBoolean(KEY, false, serverId)
}
