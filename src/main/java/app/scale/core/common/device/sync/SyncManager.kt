package app.scale.core.common.device.sync

/** The sync manager that SyncFactory makes, SyncManager.instance. */
typealias SyncManager = app.scale.core.support.sync.SyncManager
