package app.module.feature.wrist.history.presenter

import java.util.Date

/** The sleep history of a wristband user, in week groups. */
interface SleepHistoryPresenter {
    fun loadSleepData(userId: Long, startDate: Date)
}
