/*
 * Callable singleton that creates a new SyncManager on each invoke call.
 */
package app.scale.core.feature.user

import app.scale.core.common.device.sync.SyncManager

object SyncFactory : () -> SyncManager {
    override fun invoke(): SyncManager {
        return SyncManager()
    }
}
