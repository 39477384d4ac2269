package app.shared.common.sync.guide.presentation

/** A health service the guide offers to sync with, by its name. */
data class SyncGuideItem(val name: String)
