/*
 * Produces a new default Target on every call.
 */
package app.core.ui.view.home.header

import app.core.ui.model.device.common.Target

object TargetFactory : () -> Target {
    override fun invoke() = Target()
}
