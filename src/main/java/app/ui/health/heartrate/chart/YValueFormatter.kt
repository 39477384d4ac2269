/*
 * Labels an axis value only when yValueArray holds exactly that float, printing it as a whole
 * number; other values get an empty label, and every call is logged.
 */
package app.ui.health.heartrate.chart

import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.components.AxisBase
import app.core.common.base.util.log.LogUtils

class YValueFormatter(private val yValueArray: Array<Float>) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        LogUtils.d("ChartYValueFormatter", value.toInt().toString())
        if (yValueArray.contains(value)) {
            return value.toInt().toString()
        }
        return ""

    }
}
