package health.app.core.common.util.date

import java.util.Calendar
import java.util.Date

/** A baby's age as the baby screens show it. */
object DateUtils {
    /** The start of the day of the date, in ms. */
    fun getZeroTimeStamp(date: Date): Long = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** getZeroTimeStamp under the name the weight records give it. */
    fun getDateZeroTimeStamp(date: Date): Long = getZeroTimeStamp(date)

    /** Whole days from the start of the first date's day to the second date, rounded. */
    fun daysBetweenRounded(from: Date?, to: Date): Int =
        if (from == null) 0 else Math.round((to.time - getZeroTimeStamp(from)) / 86_400_000.0).toInt()

    /** The years, months and days from the first date to the second, as "Y-M-D". */
    fun getYearMonthDayDiff(from: Date?, to: Date): String {
        if (from == null) return "0-0-0"
        val start = Calendar.getInstance().apply { time = from }
        val end = Calendar.getInstance().apply { time = to }
        var years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR)
        var months = end.get(Calendar.MONTH) - start.get(Calendar.MONTH)
        var days = end.get(Calendar.DAY_OF_MONTH) - start.get(Calendar.DAY_OF_MONTH)
        if (days < 0) {
            months--
            val before = end.clone() as Calendar
            before.add(Calendar.MONTH, -1)
            days += before.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        if (months < 0) {
            years--
            months += 12
        }
        return "$years-$months-$days"
    }
}
