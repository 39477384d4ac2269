package app.core.feature.thirdparty.fitbit

/** The Fitbit link's tokens and calls, FitbitManager. */
typealias FitBitUserApi = app.scale.main.thirdparty.fitbit.FitbitManager
