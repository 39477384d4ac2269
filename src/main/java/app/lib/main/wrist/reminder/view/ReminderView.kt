package app.lib.main.wrist.reminder.view

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.WristItem

/** Shows the app switches of the smart reminders under the master switch. */
interface ReminderView : BasePresenter.BaseView {
    fun updateSwitches(notificationList: ArrayList<WristItem>, masterSwitch: Boolean)
}
