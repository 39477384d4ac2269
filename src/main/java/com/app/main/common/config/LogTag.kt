package com.app.main.common.config

/** Log tags of the app's classes. */
object LogTag {

    /** The simple name of the class that asks, e.g. "GoogleFitManager". */
    @JvmStatic
    fun defaultTag(): String {
        val caller = Throwable().stackTrace.firstOrNull { it.className != LogTag::class.java.name }
        return caller?.className?.substringAfterLast('.')?.substringBefore('$') ?: "runcobo"
    }
}
