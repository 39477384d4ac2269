/*
 * Labels axis ticks whose value truncates to 4, 48 or 92 as 00:00, 12:00 and 23:59; every other
 * tick gets an empty label.
 */
package app.ui.health.heartrate.chart

import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.components.AxisBase

class TimeFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        when (value.toInt()) {
            92 -> return "23:59"
            48 -> return "12:00"
            4 -> return "00:00"
        }
        return ""
    }
}
