package app.core.feature.common.utils.date

import java.util.Date

/** Dates as the Fitbit profile takes them. */
object DateUtils {
    const val DATE_PATTERN = "yyyy-MM-dd"

    fun formatDate(date: Date?, pattern: String): String =
        if (date == null) "" else com.app.base.common.utils.date.DateUtils.formatDateWithPattern(date, pattern)
}
