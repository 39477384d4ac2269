package app.scale.core.support.sync

import app.health.core.data.upload.UploadManager
import com.torravel.foreign.user.model.UserModel

/**
 * The user whose data the running syncs upload; without one (logged out) they stop.
 */
class SyncManager {
    var currentUser: UserModel? = null
        private set

    fun setCurrentUser(user: UserModel?) {
        currentUser = user
        if (user == null) {
            UploadManager.stop()
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy(app.scale.core.feature.user.SyncFactory)
    }
}
