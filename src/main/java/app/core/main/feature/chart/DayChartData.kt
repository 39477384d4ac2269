/*
 * Builds the fixed x axis for a one-day chart of 96 quarter-hour slots. It provides zero-valued
 * line and bar entries at x = 0..95, an ordered list of "HH:mm" labels and a map from each label
 * back to its slot. The list and the map agree index for index, so a time string finds its point.
 */
package app.core.main.feature.chart

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

// A day split into 96 quarter-hour slots, starting at 00:00.
class DayChartData {

    fun createEntries(): ArrayList<Entry> {
        val entries = ArrayList<Entry>()
        (0..95).mapTo(entries) { Entry(it.toFloat(), 0f) }
        return entries
    }


    fun createBarEntries(): ArrayList<BarEntry> {
        val entries = ArrayList<BarEntry>()
        (0..95).mapTo(entries) { BarEntry(it.toFloat(), 0f) }
        return entries
    }

    fun timeIndexMap(): HashMap<String, Int> {
        // Calendar and formatter both use UTC, so stepping 15 minutes from midnight never meets a
        // daylight-saving shift and gives exactly 96 distinct labels.
        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.MILLISECOND, 0)
        val df = SimpleDateFormat("HH:mm", Locale.CHINA)
        df.timeZone = TimeZone.getTimeZone("UTC")
        val list = HashMap<String, Int>()
        list.put(df.format(c.timeInMillis), 0)
        for (i in 1..95) {
            c.add(Calendar.MINUTE, 15)
            // Slot i is i*15 minutes past midnight: i = 5 gives "01:15" and i = 95 gives "23:45".
            list.put(df.format(c.timeInMillis), i)
        }
        return list
    }

    fun timeLabels(): ArrayList<String> {
        val list = ArrayList<String>()
        val c = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.MILLISECOND, 0)
        val df = SimpleDateFormat("HH:mm", Locale.CHINA)
        df.timeZone = TimeZone.getTimeZone("UTC")

        list.add(df.format(c.timeInMillis))
        for (i in 1..95) {
            c.add(Calendar.MINUTE, 15)
            list.add(df.format(c.timeInMillis))
        }
        return list
    }


}
