package app.module.main.wrist.util

import android.content.Context
import app.library.base.domain.util.sp.SpHelper
import com.torravel.foreign.wrist.bean.AlarmClockBean

/** Reads the alarms the alarm screens saved. */
object AlarmClockHelper {

    /** Adds the saved alarms of the band's 10 slots to models, in slot order. */
    fun loadAlarms(context: Context, models: ArrayList<AlarmClockBean>) {
        for (id in 0 until 10) {
            AlarmClockBean.parse(SpHelper.getString(AlarmClockBean.KEY_PREFIX + id, ""))?.let { models.add(it) }
        }
    }
}
