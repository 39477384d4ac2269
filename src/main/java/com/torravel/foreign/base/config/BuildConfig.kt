package com.torravel.foreign.base.config

/** The build's market: this is the overseas app (no mainland-China flavour or units). */
object BuildConfig {
    fun isChineseApp(): Boolean = false

    fun isChineseUnit(): Boolean = false
}
