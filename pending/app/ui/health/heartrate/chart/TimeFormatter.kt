package app.ui.health.heartrate.chart

import app.charts.core.axis.formatter.AxisFormatter
import app.charts.core.axis.components.ChartAxis

class TimeFormatter : AxisFormatter {
    override fun formatValue(value: Float, axis: ChartAxis?): String {
        when (value.toInt()) {
            // Values are truncated, so 92.7 also reads "23:59"; every other tick is blank.
            92 -> return "23:59"
            48 -> return "12:00"
            4 -> return "00:00"
        }
        return ""
    }
}
