/*
 * Forwards each alarm action straight to the view: saving goes to onEditAlarm, refreshing goes to
 * onAddAlarm, and a state change goes to onSwitchAlarm with the new checked flag.
 */
package app.source.modules.wrist.mvp.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.AlarmClockBean
import app.source.modules.wrist.mvp.presenter.AlarmClockContract
import app.source.modules.wrist.mvp.view.AlarmClockView

class AlarmClockPresenter(view: AlarmClockView) : BasePresenter<AlarmClockView>(view),
    AlarmClockContract {

    override fun save(data: AlarmClockBean) {
        view.onEditAlarm(data)
    }

    override fun refresh() {
        view.onAddAlarm()
    }

    override fun updateState(data: AlarmClockBean, checkState: Boolean) {
        view.onSwitchAlarm(data, checkState)
    }
}
