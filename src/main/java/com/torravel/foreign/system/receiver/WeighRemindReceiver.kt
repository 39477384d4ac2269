package com.torravel.foreign.system.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.ui.support.helper.notification.NotificationHelper
import com.dravanex.runcobo.R
import scale.app.core.settings.presentation.impl.WeighRemindPresenter
import java.util.Calendar

/**
 * The weighing reminders at their times: a switched-on reminder (WeighRemindPresenter's
 * clock_time_N and clock_status_N) is an alarm each day, which shows the reminder's notification.
 */
class WeighRemindReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!WeighRemindPresenter().getClockStatus(intent.getIntExtra(EXTRA_CLOCK, 0))) return
        NotificationHelper(context).withId(NOTIFICATION_ID).sendNotification(
            context.getString(R.string.weigh_remind_title), context.getString(R.string.weigh_remind_notice),
            context.getString(R.string.app_name))
    }

    companion object {
        private const val EXTRA_CLOCK = "clock"
        /** One notification for the reminders: today's replaces yesterday's. */
        private const val NOTIFICATION_ID = 0x7e16
        /** A reminder's time until one is picked, as WeighRemindPresenter shows it. */
        private val DEFAULT_TIMES = arrayOf("07:00", "13:00", "19:00")

        /** Sets the alarm of reminder key (1 to 3) as stored: each day at its time while on, none while off. */
        @JvmStatic
        fun schedule(context: Context, key: Int) {
            val presenter = WeighRemindPresenter()
            val alarm = PendingIntent.getBroadcast(context, key,
                Intent(context, WeighRemindReceiver::class.java).putExtra(EXTRA_CLOCK, key), PendingIntent.FLAG_UPDATE_CURRENT)
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            if (!presenter.getClockStatus(key)) {
                manager.cancel(alarm)
                return
            }
            val (hour, minute) = presenter.getClockTime(key, DEFAULT_TIMES[key - 1]).split(":").map { it.toInt() }
            val next = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
            }
            manager.setRepeating(AlarmManager.RTC_WAKEUP, next.timeInMillis, AlarmManager.INTERVAL_DAY, alarm)
        }
    }
}
