package app.module.scale.user.update

import app.core.common.base.util.log.LogUtils
import app.module.lib.data.repository.VersionRepository
import com.torravel.foreign.main.model.VersionData

/**
 * Asks the server for the newest app release (apps/check_app_revision) and keeps it, so that the
 * upgrade screen can show it (AppUpdater.startDownload).
 */
object UpdateChecker {
    private const val TAG = "UpdateChecker"

    /** The newest release the server reported, or null before an answer or when there is none. */
    @JvmStatic
    var latest: VersionData? = null
        private set

    fun checkUpdate() {
        VersionRepository().getVersion().subscribe({ data ->
            latest = if (data.appRevision != null) data else null
        }, { LogUtils.e(TAG, "version check failed: ${it.message}") })
    }
}
