package com.torravel.foreign.base.config

/** The app's build flavour: the full version is the one limited to no devices (FlavorConfig). */
object AppFlavor {
    fun isFullVersion(): Boolean = FlavorConfig.internalModels.isEmpty() && FlavorConfig.brandNames.isEmpty()
}
