/*
 * Creates a new MeasureReportModel on every call; no instance is cached.
 */
package app.core.feature.measure.view.fragment

import app.core.feature.measure.model.MeasureReportModel

object ReportDataProvider : () -> MeasureReportModel {
    override fun invoke(): MeasureReportModel {
        return MeasureReportModel()
    }
}
