/*
 * Produces a new Target on every call, built by its no-argument constructor.
 */
package app.scale.main.home.view.widget

import app.scale.main.data.target.model.Target

internal object TargetFactory : Function0<Target> {
    override fun invoke() = Target()
}
