/*
 * Builds the fixed x-axis scaffolding for a one-day chart cut into 96 slots of 15 minutes. The bar
 * and line entry lists hold one zero-valued point for each slot index from 0 to 95. timeLabels
 * gives the matching "HH:mm" text, and timeIndexMap maps that same text back to its index, so a
 * time string can find the slot to fill.
 */
package app.main.wrist.data.chart

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class ChartTimeData {
    fun barEntries(): ArrayList<BarEntry> {
        val barEntries = ArrayList<BarEntry>()
        for (i in 0..95) {
            barEntries.add(BarEntry(i.toFloat(), 0f))
        }
        return barEntries
    }

    fun timeIndexMap(): HashMap<String, Int> {
        // The calendar and the formatter both use UTC, so midnight plus i times 15 minutes always
        // prints evenly with no daylight-saving jump; for example, i = 5 gives 01:15.
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        date.set(Calendar.HOUR_OF_DAY, 0)// 时分秒（毫秒数）
        date.set(Calendar.MINUTE, 0)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        format.timeZone = TimeZone.getTimeZone("UTC")

        val map = HashMap<String, Int>()
        map["${format.format(date.timeInMillis)}"] = 0

        for (i in 1..95) {
            date.add(Calendar.MINUTE, 15)
            map["${format.format(date.timeInMillis)}"] = i
        }
        return map
    }

    fun timeLabels(): ArrayList<String> {
        val labels = ArrayList<String>()

        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        date.set(Calendar.HOUR_OF_DAY, 0)// 时分秒（毫秒数）
        date.set(Calendar.MINUTE, 0)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        format.timeZone = TimeZone.getTimeZone("UTC")
        // The list index equals the slot index used by timeIndexMap, so index 95 is 23:45.
        labels.add(format.format(date.timeInMillis))

        for (i in 1..95) {
            date.add(Calendar.MINUTE, 15)
            labels.add(format.format(date.timeInMillis))
        }

        return labels
    }

    fun lineEntries(): ArrayList<Entry> {
        val lineEntries = ArrayList<Entry>()
        for (i in 0..95) {
            lineEntries.add(Entry(i.toFloat(), 0f))
        }
        return lineEntries
    }
}
