package app.feature.module.model.repository

/** The repository a screen reads its entity from. */
class Repository
