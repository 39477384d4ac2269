/*
 * Labels axis ticks whose value truncates to 20, 720 or 1420 as 00:00, 12:00 and 23:59; every
 * other tick gets an empty label.
 */
package app.ui.health.heartrate.chart

import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.components.AxisBase

class MinuteFormatter : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        when (value.toInt()) {
            1420 -> return "23:59"
            720 -> return "12:00"
            20 -> return "00:00"
        }
        return ""
    }
}
