package common.support.core.ui.font.context

import android.content.Context
import android.content.res.Configuration

/**
 * Keeps the app's text at the size its layouts were made for, whatever font scale the phone's
 * settings choose.
 */
object FontContextWrapper {

    @JvmStatic
    fun wrap(base: Context?): Context? {
        if (base == null || base.resources.configuration.fontScale == 1f) return base
        val config = Configuration(base.resources.configuration)
        config.fontScale = 1f
        return base.createConfigurationContext(config)
    }
}
