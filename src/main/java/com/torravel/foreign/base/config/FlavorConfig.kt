package com.torravel.foreign.base.config

/**
 * What a build flavour of the app sets: whether a user must bind the phone's devices to their
 * account, and which devices the flavour is limited to (comma-separated internal models and brand
 * names; empty for no limit).
 */
object FlavorConfig {

    var userBind = false
    var internalModels = ""
    var brandNames = ""

    @JvmStatic
    fun isUserBindEnabled() = userBind

    @JvmStatic
    fun getLimitInternalModel() = internalModels

    @JvmStatic
    fun getLimitBrandName() = brandNames
}
