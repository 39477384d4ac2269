/*
 * A no-argument supplier that builds a new ClickTarget with its no-argument constructor on every
 * call.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import app.feature.measure.common.widget.click.ClickTarget

internal object ClickTargetFactory : () -> ClickTarget {
    override fun invoke(): ClickTarget {
        return ClickTarget()
    }
}
