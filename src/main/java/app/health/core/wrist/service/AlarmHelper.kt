package app.health.core.wrist.service

import android.content.Context
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.wrist.bean.AlarmClockBean

/**
 * The band's saved alarms and their repeat days. A bean's week has bit 0 set for every alarm and
 * bits 1 to 7 for Monday to Sunday.
 */
object AlarmHelper {
    private const val ALARM_SLOTS = 10

    /** Adds the alarms saved under "wrist_band_alarm_<id>" (slots 0 to 9) to [alarms]. */
    fun loadAlarms(context: Context, alarms: MutableList<AlarmClockBean>) {
        for (id in 0 until ALARM_SLOTS) {
            AlarmClockBean.parse(SpHelper.getString(AlarmClockBean.KEY_PREFIX + id, ""))?.let { alarms.add(it) }
        }
    }

    /** The repeat days as "1"/"0" text, Sunday first, then Monday to Saturday. */
    fun repeatText(alarm: AlarmClockBean): String =
        (listOf(7) + (1..6)).joinToString(",") { if (alarm.week and (1 shl it) != 0) "1" else "0" }

    /** The week value from repeat flags Monday first: bit 0 always, bit i + 1 for flag i. */
    fun toWeekValue(repeats: List<Int>): Int =
        repeats.foldIndexed(1) { i, week, flag -> if (flag != 0) week or (1 shl (i + 1)) else week }
}
