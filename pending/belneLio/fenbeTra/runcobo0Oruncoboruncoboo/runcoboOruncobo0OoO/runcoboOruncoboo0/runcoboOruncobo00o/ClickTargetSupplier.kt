/*
 * Like the other ClickTarget supplier, each invocation returns a separate, newly constructed
 * ClickTarget instance.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import app.feature.measure.common.widget.click.ClickTarget

internal object ClickTargetSupplier : () -> ClickTarget {
    override fun invoke(): ClickTarget {
        return ClickTarget()
    }
}
