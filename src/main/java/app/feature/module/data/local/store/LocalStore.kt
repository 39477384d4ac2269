package app.feature.module.data.local.store

/** The local store a screen keeps its entity in. */
class LocalStore
