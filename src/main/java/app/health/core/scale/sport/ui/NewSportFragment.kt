package app.health.core.scale.sport.ui

/**
 * The sport tab in its newer form (AppConfig.useNewSportPage); it shows the same day totals.
 */
class NewSportFragment : SportFragment()
