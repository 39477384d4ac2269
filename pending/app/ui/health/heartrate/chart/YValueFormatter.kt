package app.ui.health.heartrate.chart

import app.charts.core.axis.formatter.AxisFormatter
import app.charts.core.axis.components.ChartAxis
import app.ui.health.common.util.log.LogUtil

class YValueFormatter(private val yValueArray: Array<Float>) : AxisFormatter {
    override fun formatValue(value: Float, axis: ChartAxis?): String {
        LogUtil.d("ChartYValueFormatter", value.toInt().toString())
        // Exact float match against yValueArray; any other value gets an empty label.
        if (yValueArray.contains(value)) {
            return value.toInt().toString()
        }
        return ""

    }
}
