/*
 * Callable singleton that returns a new model-layer UserObserver on every invoke call.
 */
package app.scale.core.feature.user

object UserObserverFactory : () -> app.scale.core.model.user.UserObserver {
    override fun invoke(): app.scale.core.model.user.UserObserver {
        return app.scale.core.model.user.UserObserver()
    }
}
