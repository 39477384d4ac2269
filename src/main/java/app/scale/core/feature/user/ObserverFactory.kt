/*
 * Callable singleton that returns a fresh SyncObserver instance on every invoke call.
 */
package app.scale.core.feature.user

object ObserverFactory : () -> app.scale.core.common.data.sync.SyncObserver {
    override fun invoke(): app.scale.core.common.data.sync.SyncObserver {
        return app.scale.core.common.data.sync.SyncObserver()
    }
}
