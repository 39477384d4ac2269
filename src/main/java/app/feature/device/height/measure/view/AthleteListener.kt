package app.feature.device.height.measure.view

/** The listener AthleteHolder keeps; no file calls a member of it. */
interface AthleteListener
