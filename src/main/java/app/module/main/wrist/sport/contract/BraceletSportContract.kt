package app.module.main.wrist.sport.contract

/** The presenter of the activity list. */
interface BraceletSportContract
