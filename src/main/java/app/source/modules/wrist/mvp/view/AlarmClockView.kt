/*
 * The alarm list screen's callbacks: edit an alarm, add one, switch one on or off.
 */
package app.source.modules.wrist.mvp.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean

/** The alarm list screen. */
interface AlarmClockView : BasePresenter.BaseView {
    fun onEditAlarm(data: AlarmClockBean)

    fun onAddAlarm()

    fun onSwitchAlarm(data: AlarmClockBean, isOpen: Boolean)
}
