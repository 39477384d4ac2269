package app.core.main.data.util.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates and times in the app's numbered styles: date 1 "yyyy-MM-dd", 2 "MM-dd"; time 3 "HH:mm", else "HH:mm:ss". */
object DateFormatUtils {
    fun formatDate(date: Date, style: Int): String =
        SimpleDateFormat(if (style == 2) "MM-dd" else "yyyy-MM-dd", Locale.getDefault()).format(date)

    fun formatTime(date: Date, style: Int): String =
        SimpleDateFormat(if (style == 3) "HH:mm" else "HH:mm:ss", Locale.getDefault()).format(date)
}
