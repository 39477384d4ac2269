package app.module.main.wrist.history.presenter

/** The presenter of a day's activity detail. */
interface WristHistoryContract
