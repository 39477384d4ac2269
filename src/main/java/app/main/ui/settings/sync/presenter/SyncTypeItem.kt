package app.main.ui.settings.sync.presenter

/** A platform in the sync list, by its shown name, and whether it is the chosen one. */
data class SyncTypeItem(val name: String, val choose: Boolean)
