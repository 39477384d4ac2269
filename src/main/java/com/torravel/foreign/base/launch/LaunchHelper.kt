package com.torravel.foreign.base.launch

import app.library.base.domain.util.sp.SpHelper
import java.util.Locale

/**
 * Work done as the app starts, before any screen applies the app's own language.
 */
object LaunchHelper {

    /**
     * Records the phone's own language as "language_COUNTRY" (for example "en_GB"), which the
     * region checks compare with their lists.
     */
    @JvmStatic
    fun prepare() {
        val system = Locale.getDefault()
        SpHelper.putString("sp_key_system_language", system.language + "_" + system.country)
    }
}
