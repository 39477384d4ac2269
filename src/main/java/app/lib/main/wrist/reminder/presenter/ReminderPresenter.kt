package app.lib.main.wrist.reminder.presenter

/**
 * The smart reminders: the master switch (its item name is [sms]) and one switch per app, named
 * by the item's name.
 */
interface ReminderPresenter {
    val sms: String

    fun loadData()

    fun setIntelligentReminder(isSms: Boolean)

    fun setAppReminder(nameRes: String, isOpen: Boolean)

    fun saveAll()
}
