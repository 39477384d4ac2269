package com.torravel.foreign.wrist.bean

/** A smart-reminder switch as stored: its settings key and state. */
class ReminderSetting(val key: String, var checked: Boolean)
