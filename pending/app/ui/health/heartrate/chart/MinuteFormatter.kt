package app.ui.health.heartrate.chart

import app.charts.core.axis.formatter.AxisFormatter
import app.charts.core.axis.components.ChartAxis

class MinuteFormatter : AxisFormatter {
    override fun formatValue(value: Float, axis: ChartAxis?): String {
        when (value.toInt()) {
            // Values are truncated, so 1420.5 also reads "23:59"; every other tick is blank.
            1420 -> return "23:59"
            720 -> return "12:00"
            20 -> return "00:00"
        }
        return ""
    }
}
