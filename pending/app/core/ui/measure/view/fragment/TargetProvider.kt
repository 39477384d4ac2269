/*
 * Returns a newly constructed MeasureTarget on each call, so callers get separate instances.
 */
package app.core.ui.measure.view.fragment

import app.core.ui.common.component.model.MeasureTarget

private object TargetProvider : () -> MeasureTarget {
    override fun invoke(): MeasureTarget {
        return MeasureTarget()
    }
}
