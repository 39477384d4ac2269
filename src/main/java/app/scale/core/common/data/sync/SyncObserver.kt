package app.scale.core.common.data.sync

/** The Samsung Health sync results' listener, which ObserverFactory makes. */
typealias SyncObserver = app.scale.core.feature.user.SyncCallback
