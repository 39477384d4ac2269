package app.health.core.data.config

/** The wristband settings the main screen syncs; they are read from the settings store. */
class WristConfigManager
