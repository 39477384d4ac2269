package app.core.module.data.chart

import java.util.Date

/**
 * A value of a user's measurements over a period, for its trend chart: the values (values[i]
 * measured at dates[i], oldest first), their largest and smallest, and the period (type: a
 * DateType ordinal, 0 week, 1 month, 2 year) from startTime to endTime.
 */
class ChartDataModel(val title: String, val unit: String, val dates: Array<Date>, val values: FloatArray,
                     val type: Int, val startTime: Date, val endTime: Date) {
    val maxValue: Float = values.maxOrNull() ?: 0f
    val minValue: Float = values.minOrNull() ?: 0f
}
