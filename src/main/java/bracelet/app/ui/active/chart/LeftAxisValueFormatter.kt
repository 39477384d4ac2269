package bracelet.app.ui.active.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * The left axis of a statistics chart, which shows its values on the limit lines only: the axis
 * itself is unlabelled, and a limit line at times × limit is labelled with that value.
 */
class LeftAxisValueFormatter(private val limit: Float) : IAxisValueFormatter {

    override fun getFormattedValue(value: Float, axis: AxisBase?): String = ""

    fun getLimitLabel(limitValue: Float, times: Int): String = (limitValue * times).toInt().toString()
}
