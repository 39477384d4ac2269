package app.module.main.wrist.history.presenter

/** The presenter of a night's sleep detail. */
interface WristSleepContract
