package app.source.modules.wrist.mvp.presenter

import com.torravel.foreign.wrist.bean.AlarmClockBean

/** The alarm list's actions: open an alarm, add one, switch one on or off. */
interface AlarmClockContract {
    fun save(data: AlarmClockBean)

    fun refresh()

    fun updateState(data: AlarmClockBean, checkState: Boolean)
}
